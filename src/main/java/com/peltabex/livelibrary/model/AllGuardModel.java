/*
 * Pairs a guard level response with a guard power response so they can travel as one value. The
 * fields are public and can also be reached through the accessors.
 */
package com.peltabex.livelibrary.model;

public class AllGuardModel {
    public GuardLevelMode  levelMode;

    public GuardPowerModel  powerModel;

    public AllGuardModel(GuardLevelMode levelMode,GuardPowerModel powerModel){
        this.levelMode=levelMode;
        this.powerModel=powerModel;
    }


    public GuardLevelMode getLevelMode() {
        return levelMode;
    }

    public void setLevelMode(GuardLevelMode levelMode) {
        this.levelMode = levelMode;
    }

    public GuardPowerModel getPowerModel() {
        return powerModel;
    }

    public void setPowerModel(GuardPowerModel powerModel) {
        this.powerModel = powerModel;
    }
}
