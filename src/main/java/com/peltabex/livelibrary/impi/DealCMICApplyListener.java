package com.peltabex.livelibrary.impi;

/**
 * Two outcomes of an apply request, each passing the applicant's user id to the implementer.
 */
public interface DealCMICApplyListener {
    //同意
    void accept(String userId);
    //拒绝
    void refused(String userId);
}
