/*
 * An indicator that follows pager scroll and selection events and receives the position data of
 * each title.
 */
package widget.scollTab.model;

import java.util.List;

/**
 * 指示器接口
 */
public interface IPagerIndicator {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
