/*
 * Collects, arranges and decorates a grid of up to sixteen video tiles inside a ConstraintLayout.
 * findViewById_setOnClickListener gathers the sixteen PlayLayout tiles in id order and gives them
 * one shared click listener. getSelectIndex maps a tile's view id back to that same 0-based
 * position. resetLayout rewrites the tiles' constraints into a 1, 2x2, 3x3 or 4x4 grid, taking
 * children by index, while setSingleScreenResetLayout stretches one tile, found by id, over the
 * whole container. showImgTag shows at most one of eight direction indicators on a player's
 * layout, and the class keeps no fields, so its methods can be called in any order.
 */
package com.ml.yunmonitord.help;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.PlayLayout;
import com.ml.yunmonitord.view.VideoPlayHelper;

import java.util.LinkedList;

/**
 * 视频播放帮助类
 */
public class MediaPlayHelp {

    /**
     * 获取控件id集合，并设置监听
     */
    public LinkedList<PlayLayout> findViewById_setOnClickListener(View v, View.OnClickListener onClickListener) {
        // Tiles are appended in id order, so list position k holds mediaplay_layout_video(k+1).
        // That is the same numbering getSelectIndex returns for the tile's id, and the same child
        // index resetLayout assumes.
        LinkedList<PlayLayout> list = new LinkedList<>();

        // Every one of the sixteen ids must resolve inside v. findViewById returns null for an id
        // it cannot find, and the setOnClickListener calls below would then throw a
        // NullPointerException before anything is returned.
        PlayLayout layout1 = v.findViewById(R.id.mediaplay_layout_video1);
        PlayLayout layout2 = v.findViewById(R.id.mediaplay_layout_video2);
        PlayLayout layout3 = v.findViewById(R.id.mediaplay_layout_video3);
        PlayLayout layout4 = v.findViewById(R.id.mediaplay_layout_video4);
        PlayLayout layout5 = v.findViewById(R.id.mediaplay_layout_video5);
        PlayLayout layout6 = v.findViewById(R.id.mediaplay_layout_video6);
        PlayLayout layout7 = v.findViewById(R.id.mediaplay_layout_video7);
        PlayLayout layout8 = v.findViewById(R.id.mediaplay_layout_video8);
        PlayLayout layout9 = v.findViewById(R.id.mediaplay_layout_video9);
        PlayLayout layout10 = v.findViewById(R.id.mediaplay_layout_video10);
        PlayLayout layout11 = v.findViewById(R.id.mediaplay_layout_video11);
        PlayLayout layout12 = v.findViewById(R.id.mediaplay_layout_video12);
        PlayLayout layout13 = v.findViewById(R.id.mediaplay_layout_video13);
        PlayLayout layout14 = v.findViewById(R.id.mediaplay_layout_video14);
        PlayLayout layout15 = v.findViewById(R.id.mediaplay_layout_video15);
        PlayLayout layout16 = v.findViewById(R.id.mediaplay_layout_video16);

        // All sixteen tiles receive the same listener instance, so the handler can only tell them
        // apart by the clicked view's id. getSelectIndex converts that id into the tile's
        // position.
        layout1.setOnClickListener(onClickListener);
        layout2.setOnClickListener(onClickListener);
        layout3.setOnClickListener(onClickListener);
        layout4.setOnClickListener(onClickListener);
        layout5.setOnClickListener(onClickListener);
        layout6.setOnClickListener(onClickListener);
        layout7.setOnClickListener(onClickListener);
        layout8.setOnClickListener(onClickListener);
        layout9.setOnClickListener(onClickListener);
        layout10.setOnClickListener(onClickListener);
        layout11.setOnClickListener(onClickListener);
        layout12.setOnClickListener(onClickListener);
        layout13.setOnClickListener(onClickListener);
        layout14.setOnClickListener(onClickListener);
        layout15.setOnClickListener(onClickListener);
        layout16.setOnClickListener(onClickListener);

        // The returned list always has exactly sixteen entries, whatever screen count resetLayout
        // later arranges, so callers index it with 0 to 15.
        list.add(layout1);
        list.add(layout2);
        list.add(layout3);
        list.add(layout4);
        list.add(layout5);
        list.add(layout6);
        list.add(layout7);
        list.add(layout8);
        list.add(layout9);
        list.add(layout10);
        list.add(layout11);
        list.add(layout12);
        list.add(layout13);
        list.add(layout14);
        list.add(layout15);
        list.add(layout16);

        return list;
    }

    /**
     * 显示图标
     */
    public void showImgTag(int type, VideoPlayHelper videoPlayHelper) {
        // Only the codes 100 to 108 are handled, and every handled branch sets all eight
        // indicators explicitly, so any arrow shown before is cleared and at most one remains
        // visible. Any other type matches no case and leaves the indicators exactly as they were.
        // For a handled code, videoPlayHelper and its play layout must be non-null, because each
        // branch dereferences both eight times.
        switch (type) {
            // Each single-direction branch follows one pattern: one flag is true and the other
            // seven are false. Adding a new direction means adding its flag to every branch,
            // including 100, or an old arrow could stay on screen.
            case 101:
                //上
                videoPlayHelper.getPlayLayout().showHideDirectionUp(true);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(false);
                break;
            case 102:
                //下
                videoPlayHelper.getPlayLayout().showHideDirectionUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(true);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(false);
                break;
            case 103:
                //左
                videoPlayHelper.getPlayLayout().showHideDirectionUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(true);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(false);
                break;
            case 104:
                //右
                videoPlayHelper.getPlayLayout().showHideDirectionUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(true);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(false);
                break;
            case 105:
                //左上
                videoPlayHelper.getPlayLayout().showHideDirectionUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(true);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(false);
                break;
            // The upper diagonals use 105 and 107 and the lower ones use 106 and 108, so the case
            // values are not in listing order. A caller producing these codes must follow this
            // pairing, not the order of the cases.
            case 107:
                //右上
                videoPlayHelper.getPlayLayout().showHideDirectionUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(true);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(false);
                break;
            case 106:
                //左下
                videoPlayHelper.getPlayLayout().showHideDirectionUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(true);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(false);
                break;
            case 108:
                //右下
                videoPlayHelper.getPlayLayout().showHideDirectionUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(true);
                break;
            // After this branch no direction indicator is visible. Unlike an unmatched type, it
            // actively hides everything.
            case 100:
                //关闭所有
                videoPlayHelper.getPlayLayout().showHideDirectionUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeft(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRight(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightUp(false);
                videoPlayHelper.getPlayLayout().showHideDirectionLeftDown(false);
                videoPlayHelper.getPlayLayout().showHideDirectionRightDown(false);
                break;
        }
    }

    /**
     * 新布局，屏幕数量变化
     *
     * @param screenNum 屏幕数量
     * @param clMain  主布局
     */
    public void resetLayout(int screenNum, ConstraintLayout clMain,int nowIndex) {
        // Only the screen counts 1, 4, 9 and 16 are handled. Any other screenNum skips every
        // branch and leaves all constraints as they were. In each handled case, children at index
        // screenNum and above are not touched.
        if(screenNum==1){
            // The loop runs once: child 0 is anchored to all four parent edges so that it fills
            // clMain.
            for (int i = 0; i < screenNum; i++) {
                // Children are taken by position, not by id, so the container's child order must
                // match video1, video2 and so on. getChildAt returns null past the last child,
                // which would then fail on getLayoutParams.
                View v = clMain.getChildAt(i);
                // The cast requires v to be a direct child of a ConstraintLayout, whose
                // LayoutParams carry the constraint fields edited here. The same params object is
                // edited in place and then handed back.
                ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                mLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                mLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                //其他默认
                mLayoutParams.rightToLeft = -1;
                mLayoutParams.leftToRight = -1;
                mLayoutParams.topToBottom = -1;
                mLayoutParams.bottomToTop = -1;
                // Reassigning the params is what makes the view pick up the edited constraints and
                // request a new layout pass.
                v.setLayoutParams(mLayoutParams);
            }
        }else if (screenNum == 4) {
            // In the 2x2 grid, children 0 and 1 form the top row and children 2 and 3 the bottom
            // row. Each row is a horizontal chain between the parent's left and right edges. The
            // rows are chained vertically only through each row's first tile (children 0 and 2);
            // the second tile in a row copies its row-mate's top and bottom.
            for (int i = 0; i < screenNum; i++) {
                View v = clMain.getChildAt(i);
                // The top-left tile is anchored left and top to the parent, with its right edge on
                // video2's left and its bottom on video3's top. It therefore starts both the row
                // chain and the column chain.
                if (i == 0) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video2;
                    mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.bottomToTop = R.id.mediaplay_layout_video3;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToBottom = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 1) {
                    // The top-right tile's top and bottom match video1, so it takes that row's
                    // height. leftToRight video1 and rightToRight parent close the horizontal
                    // chain begun by child 0.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video1;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video1;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 2) {
                    // For the bottom-left tile, topToBottom video1 answers child 0's bottomToTop
                    // video3, and bottomToBottom parent ends the column. ConstraintLayout only
                    // forms a chain when both links point at each other, so both sides must be
                    // changed together. leftToLeft video1 keeps this tile in the first column.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video4;
                    mLayoutParams.leftToLeft = R.id.mediaplay_layout_video1;
                    mLayoutParams.topToBottom = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToTop = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                }else if (i == 3) {
                    // The bottom-right tile mirrors child 1, but aligns to video3, the first tile
                    // of the bottom row.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video3;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video3;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video3;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                }
            }
        } else if (screenNum == 9) {
            // In the 3x3 grid, the rows are children 0–2, 3–5 and 6–8, and the first column
            // video1, video4, video7 forms the vertical chain. Worked example for child 4
            // (video5): leftToRight video4, rightToLeft video6, and top and bottom aligned to
            // video4. This puts it in the centre cell with the middle row's height.
            for (int i = 0; i < screenNum; i++) {
                View v = clMain.getChildAt(i);
                // The top-left tile heads both chains. Its bottomToTop video4 starts the column
                // chain that runs video1, video4, video7.
                if (i == 0) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video2;
                    mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.bottomToTop = R.id.mediaplay_layout_video4;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToBottom = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 1) {
                    // The middle tile of the top row is linked both ways, between video1 and
                    // video3, and aligned vertically with video1. Both parent anchors are cleared
                    // because it touches neither side edge.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video3;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video1;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video1;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 2) {
                    // The last tile of the top row sets rightToRight parent to close the row
                    // chain. Its leftToRight video2 matches video2's rightToLeft video3.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video2;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video1;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 3) {
                    // The first tile of the middle row is anchored leftToLeft to the parent and
                    // sits vertically between video1 and video7. Only first-column tiles take part
                    // in the vertical chain.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video5;
                    mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.topToBottom = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToTop = R.id.mediaplay_layout_video7;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToTop = -1;
                    mLayoutParams.bottomToBottom = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 4) {
                    // This middle-row tile uses the layout from the worked example above: it is
                    // chained between video4 and video6.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video6;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video4;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video4;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video4;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 5) {
                    // The last tile of the middle row closes that row at the parent's right edge
                    // and shares video4's top and bottom.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video5;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video4;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video4;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 6) {
                    // The bottom-left tile sets bottomToBottom parent, which ends the vertical
                    // chain video1, video4, video7.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video8;
                    mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.topToBottom = R.id.mediaplay_layout_video4;
                    mLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToTop = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 7) {
                    // The centre tile of the bottom row is linked between video7 and video9 and
                    // aligned to video7.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video9;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video7;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video7;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video7;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 8) {
                    // The bottom-right tile closes the bottom row against the parent's right edge.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video8;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video7;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video7;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                }
            }
        } else if (screenNum == 16) {
            // In the 4x4 grid, the rows are children 0–3, 4–7, 8–11 and 12–15, and the first
            // column video1, video5, video9, video13 forms the vertical chain. Worked example for
            // child 10 (video11): row 10/4 = 2 and column 10%4 = 2. It therefore sits between
            // video10 and video12 and copies the top and bottom of video9, the first tile of the
            // third row.
            for (int i = 0; i < screenNum; i++) {
                View v = clMain.getChildAt(i);
                // The top-left tile is the only tile in this grid anchored to both the parent's
                // left edge and its top edge.
                if (i == 0) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video2;
                    mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.bottomToTop = R.id.mediaplay_layout_video5;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToBottom = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 1) {
                    // Interior tiles, which are neither first nor last in their row, link to both
                    // horizontal neighbours and clear both parent side anchors.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video3;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video1;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video1;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 2) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video4;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video2;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video1;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 3) {
                    // The last tile of each row, like this one, uses rightToRight parent in place
                    // of a rightToLeft neighbour.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video3;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video1;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 4) {
                    // The second row starts here. topToBottom video1 and bottomToTop video9 place
                    // this tile in the column chain.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video6;
                    mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.topToBottom = R.id.mediaplay_layout_video1;
                    mLayoutParams.bottomToTop = R.id.mediaplay_layout_video9;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToTop = -1;
                    mLayoutParams.bottomToBottom = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 5) {
                    // This tile takes its row height from video5, the head of the second row, as
                    // do the other two tiles of that row.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video7;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video5;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video5;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video5;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 6) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video8;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video6;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video5;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video5;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 7) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video7;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video5;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video5;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 8) {
                    // The head of the third row is chained between video5 above and video13 below.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video10;
                    mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.topToBottom = R.id.mediaplay_layout_video5;
                    mLayoutParams.bottomToTop = R.id.mediaplay_layout_video13;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToTop = -1;
                    mLayoutParams.bottomToBottom = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 9) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video11;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video9;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video9;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video9;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 10) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video12;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video10;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video9;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video9;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 11) {
                    // This tile closes the third row against the parent's right edge, using
                    // video9's top and bottom.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video11;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video9;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video9;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 12) {
                    // The head of the bottom row sets bottomToBottom parent, ending the column
                    // chain. That chain therefore runs from the parent's top through four tiles to
                    // the parent's bottom.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video14;
                    mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.topToBottom = R.id.mediaplay_layout_video9;
                    mLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToRight = -1;
                    mLayoutParams.topToTop = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 13) {
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video15;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video13;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video13;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video13;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 14) {
                    // This interior tile of the bottom row sits between video14 and video16.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToLeft = R.id.mediaplay_layout_video16;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video14;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video13;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video13;
                    //其他默认
                    mLayoutParams.rightToRight = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                } else if (i == 15) {
                    // The final tile takes the bottom-right corner and closes the last row.
                    ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                    mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    mLayoutParams.leftToRight = R.id.mediaplay_layout_video15;
                    mLayoutParams.topToTop = R.id.mediaplay_layout_video13;
                    mLayoutParams.bottomToBottom = R.id.mediaplay_layout_video13;
                    //其他默认
                    mLayoutParams.rightToLeft = -1;
                    mLayoutParams.leftToLeft = -1;
                    mLayoutParams.topToBottom = -1;
                    mLayoutParams.bottomToTop = -1;
                    v.setLayoutParams(mLayoutParams);
                }
            }
        }
    }

    /**
     * 设置view 单屏模式
     */
    public void setSingleScreenResetLayout(int id,ConstraintLayout mainLayout){
        // Children are matched by view id, so this works whatever the child order, unlike
        // resetLayout. If several children share the id, each is stretched; if none matches,
        // nothing changes.
        int childCount = mainLayout.getChildCount();
        for(int i=0;i<childCount;i++){
            // Only the matching child is changed. The other tiles keep their grid constraints and
            // stay in mainLayout.
            if(id==mainLayout.getChildAt(i).getId()){
                View v = mainLayout.getChildAt(i);
                ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                // These are the same four parent anchors as resetLayout's single-screen case, so
                // the tile fills mainLayout.
                mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                mLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                mLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                //其他默认
                mLayoutParams.rightToLeft = -1;
                mLayoutParams.leftToRight = -1;
                mLayoutParams.topToBottom = -1;
                mLayoutParams.bottomToTop = -1;
                v.setLayoutParams(mLayoutParams);
            }
        }
    }

    /**
     * 获取下标
     */
    public int getSelectIndex(int id){
        // pos starts at 0, so an id that is not one of the sixteen tile ids falls through every
        // case and returns 0, the same value as video1.
        int pos = 0;
        // A switch on R.id values needs them to be compile-time constants. That holds for an
        // application module's R class but not for a library module's.
        switch (id){
            // The result is the tile's position in the list built by
            // findViewById_setOnClickListener. For example, mediaplay_layout_video11 gives 10.
            case R.id.mediaplay_layout_video1:
                pos = 0;
                break;
            case R.id.mediaplay_layout_video2:
                pos = 1;
                break;
            case R.id.mediaplay_layout_video3:
                pos = 2;
                break;
            case R.id.mediaplay_layout_video4:
                pos = 3;
                break;
            case R.id.mediaplay_layout_video5:
                pos = 4;
                break;
            case R.id.mediaplay_layout_video6:
                pos = 5;
                break;
            case R.id.mediaplay_layout_video7:
                pos = 6;
                break;
            case R.id.mediaplay_layout_video8:
                pos = 7;
                break;
            case R.id.mediaplay_layout_video9:
                pos = 8;
                break;
            case R.id.mediaplay_layout_video10:
                pos = 9;
                break;
            case R.id.mediaplay_layout_video11:
                pos = 10;
                break;
            case R.id.mediaplay_layout_video12:
                pos = 11;
                break;
            case R.id.mediaplay_layout_video13:
                pos = 12;
                break;
            case R.id.mediaplay_layout_video14:
                pos = 13;
                break;
            case R.id.mediaplay_layout_video15:
                pos = 14;
                break;
            case R.id.mediaplay_layout_video16:
                pos = 15;
                break;
        }
        return pos;
    }

    /**
     * 设置当前最后一屏的数量
     */
    public int setNowLastScreenSpil(int screenNum){
        // Returns screenNum unchanged when it is a supported grid size (1, 4, 9 or 16), and 1
        // otherwise. For example, 6 yields 1 and 9 yields 9. The method only computes this value
        // and stores nothing.
        int count = 1;
        if(screenNum==1){
            count=1;
        }else if(screenNum==4){
            count=4;
        }else if(screenNum==9){
            count=9;
        }else if(screenNum==16){
            count=16;
        }
      return count;
    }
}
