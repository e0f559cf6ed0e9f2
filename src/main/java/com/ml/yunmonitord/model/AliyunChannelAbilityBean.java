/*
 * Holds the channel ability list as the reply gives it; the field names mirror the reply's keys
 * Ability, Value and RWMode, so a renamed field no longer matches its key.
 */
package com.ml.yunmonitord.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道能力集 (ChannelAbility reply), ability codes 201-202, as the device sends it:
 * {"Ability":[{"Value":301,"RWMode":3},...]}
 */
public class AliyunChannelAbilityBean {

    /**
     * An empty list from the start, so getAbility returns non-null unless setAbility receives
     * null.
     */
    private List<AbilityBean> Ability = new ArrayList<>();

    public List<AbilityBean> getAbility() {
        return Ability;
    }

    public void setAbility(List<AbilityBean> Ability) {
        this.Ability = Ability;
    }

    /**
     * One list entry pairing an ability code with its access mode; both are 0 until set.
     */
    public static class AbilityBean {
        /**
         * Value : ability code
         * RWMode : read/write mode of that ability
         */
        private int Value;
        private int RWMode;

        public int getValue() {
            return Value;
        }

        public void setValue(int Value) {
            this.Value = Value;
        }

        public int getRWMode() {
            return RWMode;
        }

        public void setRWMode(int RWMode) {
            this.RWMode = RWMode;
        }
    }
}
