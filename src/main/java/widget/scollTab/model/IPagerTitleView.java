package widget.scollTab.model;

/**
 * 标题
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param index 当前项
     * @param totalCount 共几项
     * @param leavePercent 离开的比例
     * @param leftToRight 是否自左向右滑动
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent is the counterpart of leavePercent, for the item that is scrolling into view.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
