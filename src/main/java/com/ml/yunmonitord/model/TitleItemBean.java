/*
 * Describes one list row and works out from its right-hand image whether the row is a tick box and
 * whether it starts ticked. Every init overload ends in the four-argument one, which resets the
 * name, right text, type and red dot before setting the image, so a bean can be reused for another
 * row. Text fields are never null, since null input is stored as an empty string.
 */
package com.ml.yunmonitord.model;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.IntegerConstantResource;

/**
 * One row of a settings-style list: a name, an optional text and image on the right, and the item
 * type the screen switches on. A row whose right image is the tick box can be switched on and off.
 */
public class TitleItemBean<T> {
    private String itemName = "";
    private int rightImageResId;
    private String itemRightInfo = "";
    private int itemType;
    private boolean rightImIsSelect;
    private boolean selectStatus;
    private boolean redDot;

    /**
     * A section gap between groups of rows.
     */
    public static TitleItemBean creatTypeItemTitle() {
        TitleItemBean bean = new TitleItemBean();
        // Only the type is set; the name and right text stay "" and the image stays 0.
        bean.itemType = IntegerConstantResource.TITLE_ITEM_TYPE_ITEM_TITLE;
        return bean;
    }

    /**
     * An empty row that matches no item type.
     */
    public void init() {
        init("", 0, "", 0);
    }

    public void init(String name, int rightImageResId, int itemType) {
        init(name, rightImageResId, "", itemType);
    }

    /**
     * A row with a red dot when redDot is set (e.g. an update waiting).
     */
    public void init(String name, int rightImageResId, int itemType, boolean redDot) {
        // The red dot is set after the call because the four-argument init clears it.
        init(name, rightImageResId, "", itemType);
        this.redDot = redDot;
    }

    public void init(String name, int rightImageResId, String rightInfo, int itemType) {
        this.itemName = name == null ? "" : name;
        this.itemRightInfo = rightInfo == null ? "" : rightInfo;
        this.itemType = itemType;
        this.redDot = false;
        // This call comes last so the tick-box state is worked out from the new image.
        setRightImageResId(rightImageResId);
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public String getItemRightInfo() {
        return itemRightInfo;
    }

    public void setItemRightInfo(String itemRightInfo) {
        this.itemRightInfo = itemRightInfo == null ? "" : itemRightInfo;
    }

    public int getRightImageResId() {
        return rightImageResId;
    }

    /**
     * The tick box images make the row switchable, ticked for check_select_true.
     */
    public void setRightImageResId(int rightImageResId) {
        this.rightImageResId = rightImageResId;
        // For example, check_select_false gives a switchable row that starts unticked. Any other
        // image, including 0, clears rightImIsSelect but leaves selectStatus as it was.
        if (rightImageResId != 0 && (rightImageResId == R.mipmap.check_select_true || rightImageResId == R.mipmap.check_select_false)) {
            rightImIsSelect = true;
            selectStatus = rightImageResId == R.mipmap.check_select_true;
        } else {
            rightImIsSelect = false;
        }
    }

    public boolean getRightImIsSelect() {
        return rightImIsSelect;
    }

    public boolean getSelectStatus() {
        return selectStatus;
    }

    /**
     * Only the flag changes, not rightImageResId, so the stored image can fall behind the tick
     * state.
     */
    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    public boolean isRedDot() {
        return redDot;
    }
}
