/*
 * A title view that also reports the bounds of its text content, not its own size.
 */
package widget.scollTab.model;

/**
 * 能够获得自身文字内容（不是尺寸）位置的标题视图
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();
    int getContentTop();
    int getContentRight();
    int getContentBottom();
}
