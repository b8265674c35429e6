/*
 * Shows a given list of car search results as markers, titled with brand and model and with a
 * per-day price as snippet, without running a search itself. Each marker's result id is stored in
 * MapSearchActivity.carIconMap under the marker's point. Tapping a marker places and fills
 * ResultMapActivity's static popup and sets its carIdStr, and tapping elsewhere hides that popup.
 */
package com.belvinor.activity.sidecar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.belvinor.bean.CarSearchResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 继承ItemizedOverlay类，来显示item 另一种方式是使用MapView.getOverlays().add(View)<br>
 *
 */
class OverItemR extends ItemizedOverlay<OverlayItem> {
	// 用BaiduMap API的OverlayItem存放的图层信息
	private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	private Drawable marker;
	private Context mContext;

	public OverItemR(Drawable marker, Context context,
			ArrayList<CarSearchResult> cdList) {
		super(boundCenterBottom(marker));
		this.marker = marker;
		this.mContext = context;
		DecimalFormat priceFormater = new DecimalFormat("##.00");

		MapSearchActivity.carIconMap.clear();

		OverlayItem item = null;

		String carTitle = "";
		String carStr = "";

		for (Iterator<CarSearchResult> itr = cdList.iterator(); itr.hasNext();) {
			CarSearchResult sResult = itr.next();

			double latitude = sResult.getLatitude();
			double longitude = sResult.getLongitude();

			// Micro-degree conversion: a longitude of 116.4 becomes 116400000.
			GeoPoint p1 = new GeoPoint((int) (latitude * 1E6),
					(int) (longitude * 1E6));

			carTitle = sResult.getCar_drand() + " " + sResult.getCar_model();

			double startPrice = 0;
			// A missing or empty price counts as 0, and any price not above 0 shows as ￥0.00/天; a
			// price of 128 shows as ￥128.00/天.
			if (sResult.getPer_day_price() != null
					&& !sResult.getPer_day_price().equals(""))
				startPrice = Double.parseDouble(sResult.getPer_day_price());
			String startPriceStr = "￥0.00/天";
			if (startPrice > 0)
				startPriceStr = "￥" + priceFormater.format(startPrice) + "/天";

			carStr = String.valueOf(sResult.getId());
			// Keyed by the item's GeoPoint so onTap can recover the id; the map was cleared above,
			// so only this list's ids remain in it.
			MapSearchActivity.carIconMap.put(p1, carStr);
			item = new OverlayItem(p1, carTitle, startPriceStr);

			mGeoList.add(item);
		}

		populate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		for (int index = size() - 1; index >= 0; index--) {
			OverlayItem overLayItem = getItem(index); // 得到给定索引的item
			String title = "";
			Point point = projection.toPixels(overLayItem.getPoint(), null);
			Paint paintText = new Paint();
			paintText.setColor(Color.BLUE);
			paintText.setTextSize(15);
			canvas.drawText(title, point.x - 30, point.y, paintText);
		}
		super.draw(canvas, mapView, shadow);
		// 调整一个drawable边界，使得（0，0）是这个drawable底部最后一行中心的一个像素
		boundCenterBottom(marker);

	}

	@Override
	protected OverlayItem createItem(int i) {
		return mGeoList.get(i);
	}

	@Override
	public int size() {
		return mGeoList.size();
	}

	@Override
	// 处理当点击事件
	protected boolean onTap(int i) {
		// Anchors ResultMapActivity's popup by its bottom centre at the item's point, shows it,
		// and fills it with the id from carIconMap and the item's title and snippet.
		setFocus(mGeoList.get(i));
		// *****************弹出框在地图上，根据item的位置移动************************//

		GeoPoint pt = mGeoList.get(i).getPoint();
		ResultMapActivity.mMapView.updateViewLayout(
				ResultMapActivity.mPopView,
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, pt,
						MapView.LayoutParams.BOTTOM_CENTER));

		ResultMapActivity.mPopView.setVisibility(View.VISIBLE);

		String carStr = (String) MapSearchActivity.carIconMap.get(pt);
		ResultMapActivity.carIdStr = carStr;

		ResultMapActivity.popview_title_txt.setText(mGeoList.get(i).getTitle());
		ResultMapActivity.popview_price_txt.setText(mGeoList.get(i)
				.getSnippet());

		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		// Hiding first means that a tap which hits no marker leaves the popup closed.
		ResultMapActivity.mPopView.setVisibility(View.GONE);
		return super.onTap(pt, mapView);
	}
}
