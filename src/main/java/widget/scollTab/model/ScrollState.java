package widget.scollTab.model;

/**
 * 滑动状态
 */
public interface ScrollState {
    /**
     * The constants are plain ints, defined in an interface so they can be shared.
     */
    int SCROLL_STATE_IDLE = 0; // 滑动停止
    int SCROLL_STATE_DRAGGING = 1; // 手指正在拖动
    int SCROLL_STATE_SETTLING = 2; // 手指离开后继续滑动到最终位置
}
