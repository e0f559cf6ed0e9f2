/*
 * Holds the base-info ability list as the reply gives it; the capitalised field names mirror the
 * reply's keys Ability, Value and RWMode, so renaming one breaks the match.
 */
package com.ml.yunmonitord.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备基础信息能力集 (BaseInfoAbility reply), ability codes 401-404, as the device sends it:
 * {"Ability":[{"Value":301,"RWMode":3},...]}
 */
public class AliyunBaseInfoAbilityBean {

    /**
     * Starts as an empty list, so getAbility is non-null unless setAbility was given null.
     */
    private List<AbilityBean> Ability = new ArrayList<>();

    public List<AbilityBean> getAbility() {
        return Ability;
    }

    public void setAbility(List<AbilityBean> Ability) {
        this.Ability = Ability;
    }

    /**
     * One entry: an ability code and its access mode, both 0 until set.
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
