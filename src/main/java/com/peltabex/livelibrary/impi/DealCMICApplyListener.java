package com.peltabex.livelibrary.impi;

/**
 * Two outcomes of an apply request, each passing the isHorVertical string to the implementer.
 */
public interface DealCMICApplyListener {
    //同意
    void accept(String isHorVertical);
    //拒绝
    void refused(String isHorVertical);
}
