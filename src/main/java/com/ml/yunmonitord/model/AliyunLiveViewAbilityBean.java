/*
 * Exposes the parsed ability list through getters only, with no setters.
 */
package com.ml.yunmonitord.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the LiveViewAbility service: the live view abilities of a device, each a Value
 * (101 PTZ, 102 colour, 103 quality, 104 sound, 105 talk, 106 playback, 107 channel settings,
 * 108 light) with its read/write mode.
 */
public class AliyunLiveViewAbilityBean {
    private List<AbilityBean> Ability;

    public List<AbilityBean> getAbility() {
        // A missing list gives a new empty ArrayList on every call, so items added to it are lost;
        // a present list is returned as is.
        return Ability == null ? new ArrayList<AbilityBean>() : Ability;
    }

    public static class AbilityBean {
        private int Value;
        private int RWMode;

        public int getValue() {
            return Value;
        }

        public int getRWMode() {
            return RWMode;
        }
    }
}
