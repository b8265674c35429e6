/*
 * Runs a car search around a given position and shows each result as a marker labelled with its
 * plate number and distance. The constructor chooses the search arguments from the type and from
 * whether it was built for a long press. It then replaces the LocationDatabase's stored results
 * with the new list and builds the markers from what it reads back, recording each marker's car id
 * in MapSearchActivity.carIconMap. Tapping a marker moves MapSearchActivity's static popup under
 * it, fills the popup's texts and sets carIdStr, and tapping the map elsewhere hides it.
 */
package com.belvinor.activity.sidecar;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.belvinor.bean.CarSearchResultObject;
import com.belvinor.biz.CarDriverSearch;
import com.belvinor.db.LocationDatabase;
import com.belvinor.util.Validate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 继承ItemizedOverlay类，来显示item 另一种方式是使用MapView.getOverlays().add(View)<br>
 *
 */
class OverItemT extends ItemizedOverlay<OverlayItem> {
	// 用BaiduMap API的OverlayItem存放的图层信息
	private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	private Drawable marker;
	private Context mContext;
	private String titleStr;
	/**
	 * Total count reported by the search.
	 */
	private int datasize = 0;

	CarDriverSearch cdSearch = new CarDriverSearch(); // 发起搜索
	CarSearchResultObject searchCarObj; // 获取结果
	ArrayList<CarSearchResult> cdList = null; // 获取车源

	public OverItemT(Drawable marker, Context context, String myLongitude,
			String myLatitude, String titleStr, LocationDatabase ldb,
			String lpress) {
		super(boundCenterBottom(marker));
		this.marker = marker;
		this.mContext = context;
		DecimalFormat priceFormater = new DecimalFormat("##.00");

		// A long press searches around the passed coordinates as given; in both branches the last
		// search argument is "2" for type sfc and "1" otherwise.
		if (lpress.equals("longPress")) {
			if ("sfc".equals(titleStr)) {
				searchCarObj = cdSearch.searchCarObj(myLongitude, myLatitude,
						"1", "20", "", "2"); // 发起搜索
			} else {
				searchCarObj = cdSearch.searchCarObj(myLongitude, myLatitude,
						"1", "20", "", "1"); // 发起搜索
			}
		} else {
			if ("sfc".equals(titleStr)) {
				searchCarObj = cdSearch.searchCarObj(myLongitude, myLatitude,
						"1", "20", "", "2"); // 发起搜索
			} else {
				// 获取拖动地址
				SharedPreferences sp = mContext.getSharedPreferences("com.northdoo.belvinor",
						Context.MODE_PRIVATE);
				// 搜车位置更新
				if ("sc".equals(titleStr)) {
					// Outside a long press, type sc again lets a stored map-selected pair override
					// the passed position, but only when both values are non-empty.
					if (sp.getString("map_select_jingdu", "") != null
							&& sp.getString("map_select_weidu", "") != null
							&& !sp.getString("map_select_jingdu", "").equals("")
							&& !sp.getString("map_select_weidu", "").equals("")) {
						myLongitude = sp.getString("map_select_jingdu", "");
						myLatitude = sp.getString("map_select_weidu", "");
					}
				}
				searchCarObj = cdSearch.searchCarObj(myLongitude, myLatitude,
						"1", "20", "", "1"); // 发起搜索
			}
		}
		cdList = searchCarObj.getResultList();
		datasize = searchCarObj.getTotal();

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		// 设置从数据库存车源
		try {
			// The stored table is wiped and refilled so the readback holds only this search's
			// results; if any step throws, list stays empty and no markers are made, and the
			// database is closed either way.
			ldb.open();
			ldb.deleteAllSearchTaxiResult();
			ldb.insertTaxiSearchResult(cdList);

			// 设置结果显示
			list = ldb.querryAllSearchTaxiResult("", "");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ldb.close();
		}

		// Clearing here leaves only this overlay's markers resolvable to car ids.
		MapSearchActivity.carIconMap.clear();
		OverlayItem item = null;

		String distance = "";
		for (Iterator<Map<String, Object>> itr = list.iterator(); itr.hasNext();) {
			Map<String, Object> map = itr.next();

			double longitude = Double.parseDouble(map.get("longitude")
					.toString());
			double latitude = Double
					.parseDouble(map.get("latitude").toString());
			GeoPoint p1 = new GeoPoint((int) (latitude * 1E6), (int) (longitude
					* 1E6));

			// Distance is cut to whole units: 850 shows as 850 米, and 2499 becomes 2 公里 through
			// integer division.
			Integer carDistance = new Double(Double.parseDouble(map.get(
					"distance").toString())).intValue();
			if (carDistance.intValue() < 1000) {
				distance = carDistance.intValue() + " 米";
			} else {
				distance = carDistance.intValue() / 1000 + " 公里";
			}

			String driver_id = map.get("driver_id").toString();
			String contect_ph1 = map.get("contect_df_ph").toString();
			String car_no = map.get("car_no").toString();
			String hj_time1 = map.get("hj_start_time1").toString();
			String hj_time2 = map.get("hj_start_time2").toString();
			String hj_time3 = map.get("hj_start_time3").toString();
			String hj_end_time1 = map.get("hj_end_time1").toString();
			String hj_end_time2 = map.get("hj_end_time2").toString();
			String hj_end_time3 = map.get("hj_end_time3").toString();
			// The phone is taken from the first of the three time ranges that
			// Validate.ValidateTimeRange accepts, checked in order 1, 2, 3, and falls back to the
			// default number.
			boolean vali_hj_time1 = Validate.ValidateTimeRange(hj_time1,
					hj_end_time1);
			boolean vali_hj_time2 = Validate.ValidateTimeRange(hj_time2,
					hj_end_time2);
			boolean vali_hj_time3 = Validate.ValidateTimeRange(hj_time3,
					hj_end_time3);
			if (vali_hj_time1) {
				contect_ph1 = map.get("contect_ph1").toString();
			} else if (vali_hj_time2) {
				contect_ph1 = map.get("contect_ph2").toString();
			} else if (vali_hj_time3) {
				contect_ph1 = map.get("contect_ph3").toString();
			} else {
				contect_ph1 = map.get("contect_df_ph").toString();
			}

			// Keyed by the same GeoPoint that the item holds, so onTap can find the id from the
			// tapped item's point.
			MapSearchActivity.carIconMap.put(p1, driver_id); // 存车源ID
			item = new OverlayItem(p1, car_no, distance); // 车牌号和距离显示

			mGeoList.add(item);
		}
		// populate runs after the list is complete, so the base class reads every item through
		// size and createItem.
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
        // Focuses the tapped item, anchors the popup's bottom centre at its point and shows it,
        // then fills the popup with the plate number and distance.
        setFocus(mGeoList.get(i));
        // *****************弹出框在地图上，根据item的位置移动************************//

        GeoPoint pt = mGeoList.get(i).getPoint();
        MapSearchActivity.mMapView.updateViewLayout(
                MapSearchActivity.mPopView,
                new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                        MapView.LayoutParams.WRAP_CONTENT, pt,
                        MapView.LayoutParams.BOTTOM_CENTER));

        MapSearchActivity.mPopView.setVisibility(View.VISIBLE);

        String carStr =(String) MapSearchActivity.carIconMap.get(pt);
        MapSearchActivity.carIdStr = carStr;

        MapSearchActivity.popview_title_txt.setText(mGeoList.get(i).getTitle());
        MapSearchActivity.popview_price_txt.setText(mGeoList.get(i).getSnippet());

        return true;
    }

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		// Hides the popup before the base class handles the tap, so a tap that hits no marker
		// leaves it closed.
		MapSearchActivity.mPopView.setVisibility(View.GONE);
		return super.onTap(pt, mapView);
	}
}
