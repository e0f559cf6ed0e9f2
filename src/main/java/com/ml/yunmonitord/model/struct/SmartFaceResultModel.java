/*
 * Groups a dwId with a list of SmartFaceModel entries; the setter stores the given list reference
 * as is, so later changes to that list show here too.
 */
package com.ml.yunmonitord.model.struct;

import java.util.List;

/**
 * 智能结果
 */

public class SmartFaceResultModel {
    public int dwId;
    public List<SmartFaceModel> smartFaceModels;

    public int getDwId() {
        return dwId;
    }

    public void setDwId(int dwId) {
        this.dwId = dwId;
    }

    public List<SmartFaceModel> getSmartFaceModels() {
        return smartFaceModels;
    }

    public void setSmartFaceModels(List<SmartFaceModel> smartFaceModels) {
        this.smartFaceModels = smartFaceModels;
    }
}
