/*
 * Turns a bundled JSON asset into bean lists: readAsset loads the whole text and splits the
 * top-level array into objects, and each public getter maps those objects, in array order, to
 * Info, Writer or Poetry.
 */
package kaixin.jiri1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import kaixin.jiri1.bean.Info;
import kaixin.jiri1.bean.Poetry;
import kaixin.jiri1.bean.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the bundled JSON assets, each an array of objects. A missing asset reads as empty text,
 * which fails to parse like bad data.
 */
public class ApiClient {

	private static List<JSONObject> readAsset(String asset, AppContext appContext)
			throws JSONException {
		String text = "";
		try {
			Scanner in = new Scanner(appContext.getAssets().open(asset), "UTF-8");
			// \\A matches only at the start of input, so next() returns the whole stream as one
			// token; an empty asset has no token and gives empty text.
			text = in.useDelimiter("\\A").hasNext() ? in.next() : "";
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		JSONArray array = new JSONArray(text);
		List<JSONObject> objects = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			objects.add(array.getJSONObject(i));
		}
		return objects;
	}

	public static List<Info> getInfoListByAs(String asset, AppContext appContext)
			throws JSONException {
		List<Info> infos = new ArrayList<Info>();
		for (JSONObject o : readAsset(asset, appContext)) {
			// optInt yields 0 when poetryid or writerid is absent, which gives a note tied to one
			// side a zero for the other; getInt and getString throw on a missing key.
			infos.add(new Info(o.getInt("infoid"), o.getString("title"), o
					.getString("content"), o.optInt("poetryid"), o.optInt("writerid")));
		}
		return infos;
	}

	public static List<Writer> getWriterListByAs(String asset,
			AppContext appContext) throws JSONException {
		List<Writer> writers = new ArrayList<Writer>();
		for (JSONObject o : readAsset(asset, appContext)) {
			// Every writer field is required, so one record missing a key fails the whole list
			// with JSONException.
			writers.add(new Writer(o.getInt("writerid"), o.getString("writername"),
					o.getInt("dynastyid"), o.getString("summary")));
		}
		return writers;
	}

	public static List<Poetry> getPoetryListByAs(String asset,
			AppContext appContext) throws JSONException {
		List<Poetry> poetries = new ArrayList<Poetry>();
		for (JSONObject o : readAsset(asset, appContext)) {
			poetries.add(new Poetry(o.getInt("poetryid"), o.getInt("kindid"), o
					.getString("title"), o.getString("content"), o.getInt("writerid")));
		}
		return poetries;
	}
}
