/*
 * The outermost container of a MagicIndicator, which gets pager scroll and selection events,
 * attach and detach notices, and data-change refreshes.
 */
package widget.scollTab.model;

/**
 * 作为MagicIndicator的最外层容器
 */
public interface IPagerNavigator {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
