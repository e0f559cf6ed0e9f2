/*
 * Plain holder of a step's label and state; both may be null, and HorizontalStepView draws a null
 * state the same as STEP_UNDO.
 */
package com.ml.yunmonitord.view.stepprogress.bean;

/**
 * One step of a HorizontalStepView: its text and its state.
 */
public class StepBean {

    /**
     * Only STEP_COMPLETED and STEP_CURRENT get their own look.
     */
    public enum StepEnum {
        STEP_UNDO, STEP_CURRENT, STEP_COMPLETED
    }

    private String name;
    private StepEnum state;

    public StepBean() {
    }

    public StepBean(String name, StepEnum state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StepEnum getState() {
        return state;
    }

    public void setState(StepEnum state) {
        this.state = state;
    }
}
