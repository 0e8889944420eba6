package widget.scollTab.model;

/**
 * 指示器所需的位置数据，由 IPagerIndicator.onPositionDataProvide 按标题顺序提供
 */
public class PositionData {
}
