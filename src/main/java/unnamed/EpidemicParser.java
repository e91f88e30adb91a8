package unnamed;

import android.net.Uri;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON answers of the Epidemic Sound partner content API. Types: 1 a collection, 2 a
 * page of collections (a list of EpidemicCollection), 6 a track, 7 a download or preview link (its
 * URL as a String), 9 a page of tracks (a list of Track).
 */
public final class EpidemicParser {
    public final int type;

    public EpidemicParser(int type) {
        this.type = type;
    }

    public Object parse(String json) throws JSONException {
        return parse(new JSONObject(json));
    }

    public Object parse(JSONObject json) throws JSONException {
        switch (type) {
            case 1:
                return parseCollection(json);
            case 2:
                return parseCollections(json.optJSONArray("collections"));
            case 6:
                return parseTrack(json);
            case 7:
                return json.getString("url");
            default:
                return parseTracks(json.optJSONArray("tracks"));
        }
    }

    public static EpidemicCollection parseCollection(JSONObject json) throws JSONException {
        ArrayList tracks = parseTracks(json.optJSONArray("tracks"));
        return new EpidemicCollection(json.getString("id"), json.optString("name", ""), tracks,
                json.optInt("availableTracks", tracks.size()));
    }

    public static ArrayList parseCollections(JSONArray array) throws JSONException {
        ArrayList collections = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                collections.add(parseCollection(array.getJSONObject(i)));
            }
        }
        return collections;
    }

    public static ArrayList parseTracks(JSONArray array) throws JSONException {
        ArrayList tracks = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                tracks.add(parseTrack(array.getJSONObject(i)));
            }
        }
        return tracks;
    }

    /**
     * The tags are the main artists followed by the genres; the cover is the default image.
     */
    public static Track parseTrack(JSONObject json) throws JSONException {
        ArrayList tags = new ArrayList();
        addNames(tags, json.optJSONArray("mainArtists"));
        addNames(tags, json.optJSONArray("genres"));
        JSONObject images = json.optJSONObject("images");
        String cover = images != null ? images.optString("default", null) : null;
        String preview = json.optString("preview", null);
        return new Track(json.getString("id"), json.optString("title", ""), tags, json.optInt("length", -1), cover,
                preview != null ? Uri.parse(preview) : null);
    }

    /**
     * Entries are either names or objects with a "name".
     */
    private static void addNames(ArrayList names, JSONArray array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String name = object != null ? object.optString("name", null) : array.optString(i, null);
            if (name != null && name.length() > 0) {
                names.add(name);
            }
        }
    }
}
