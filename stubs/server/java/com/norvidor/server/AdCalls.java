// Stand-in for the app's backend: ac=ad (the splash picture and the banners).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class AdCalls {
	private final Store store;

	AdCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("ad", "startup", this::startup);
		api.on("ad", "searchgame", this::searchgame);
	}

	/** Ads of one placement (startup / searchgame / index) as the app's Ad: ad_face, ad_face_640_320, pd_type, gameid. */
	static List<JSONObject> adsAt(Store store, String placement) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject ad : store.ads) {
			if (placement.equals(ad.getString("placement"))) {
				JSONObject row = new JSONObject(true);
				row.put("ad_face", ad.getString("ad_face"));
				row.put("ad_face_640_320", ad.getString("ad_face_640_320"));
				row.put("pd_type", ad.getString("pd_type"));
				row.put("gameid", ad.getString("gameid"));
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * ac=ad&ts=startup (SplashActivity): content is the URL of the splash picture. The app caches content as that
	 * URL without looking at success, so with no splash ad content is empty.
	 */
	JSONObject startup(Call call) {
		List<JSONObject> ads = adsAt(store, "startup");
		if (ads.isEmpty()) {
			return Api.fail("");
		}
		return Api.ok(ads.get(0).getString("ad_face"));
	}

	/** ac=ad&ts=searchgame (QueryGameFragment banner): content is [Ad]. */
	JSONObject searchgame(Call call) {
		return Api.ok(adsAt(store, "searchgame"));
	}
}
