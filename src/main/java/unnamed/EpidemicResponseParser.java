/*
 * One parser class serves ten JSON model types, chosen by the type number given to the
 * constructor: typeName reports the model name and fromJson builds the matching object. Values 0
 * to 8 pick a specific model, and 9 or any other value falls to the tracks result. Nested track
 * lists, collection lists and links are delegated to the parsers held by Track, EpidemicCollection
 * and EpidemicLinks, while the image set inside a track is read inline. Required keys use the
 * org.json get methods, which throw JSONException when a key is missing or has the wrong type.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EpidemicResponseParser extends JsonModelParser {
    /**
     * Fixed at construction; both methods switch on it with the same numbering and the same
     * default, so typeName and fromJson always refer to the same model.
     */
    public final int type;


    @Override
    public final String typeName() {
        switch (type) {
            case 0:
                return "EpidemicAuthToken";
            case 1:
                return "EpidemicCollection";
            case 2:
                return "EpidemicCollectionsResult";
            case 3:
                return "EpidemicImages";
            case 4:
                return "EpidemicLinks";
            case 5:
                return "EpidemicResponse";
            case 6:
                return "EpidemicTrack";
            case 7:
                return "EpidemicTrackDownload";
            case 8:
                return "EpidemicTrackPreview";
            default:
                return "EpidemicTracksResult";
        }
    }

    @Override
    public final Object fromJson(JSONObject json) throws JSONException {
        JsonModelParser linksParser = EpidemicLinks.parser;
        JsonModelParser trackParser = Track.parser;

        switch (type) {
            case 0:
                String accessToken = json.getString("accessToken");
                // expiresIn is added as given to the current time in milliseconds; when the key is
                // absent, 3600000 ms is used, so the token expires one hour from now.
                long expiresAt = System.currentTimeMillis() + json.optLong("expiresIn", 3600000L);
                return new EpidemicAuthToken(accessToken, expiresAt);
            case 1:
                String trackCollectionId = json.getString("");
                String trackCollectionName = json.getString("name");
                JSONArray tracksArray = json.getJSONArray("tracks");
                // The list returned by parseList is copied into a new ArrayList of Track.
                ArrayList<Track> tracks = new ArrayList<>(trackParser.parseList(tracksArray));
                int availableTracks = json.getInt("availableTracks");
                return new EpidemicCollection(trackCollectionId, trackCollectionName, tracks, availableTracks);
            case 2:
                JSONArray collectionArray = json.getJSONArray("collections");
                ArrayList<EpidemicCollection> collections = new ArrayList<>(EpidemicCollection.parser.parseList(collectionArray));
                JSONObject collectionLinkObj = json.getJSONObject("links");
                // Links are required here: getJSONObject throws if the links key is missing.
                EpidemicLinks collectionLinks = (EpidemicLinks) linksParser.parse(collectionLinkObj);
                return new EpidemicCollectionsResult(collections, collectionLinks);
            case 3:
                final String linkedUrl = json.getString("default");
                String linkedUrl2 = json.getString("");
                String linkedUrl3 = json.getString("");
                String linkedUrl4 = json.getString("");
                String linkedUrl5 = json.getString("");
                return new EpidemicImages(linkedUrl, linkedUrl2, linkedUrl3, linkedUrl4, linkedUrl5);
            case 4:
                String linkedUrl6 = json.getString("next");
                String linkedUrl1 = json.getString("prev");
                return new EpidemicLinks(linkedUrl6, linkedUrl1);
            case 5:
                String message = json.getString("message");
                return new EpidemicResponse(message);
            case 6:
                String trackId = json.getString("");
                String trackTitle = json.getString("title");

                JSONArray mainArtistsArray = json.getJSONArray("mainArtists");
                // Artists are read as plain strings in array order, into a list presized to the
                // array length.
                ArrayList<String> mainArtists = new ArrayList<>(mainArtistsArray.length());
                for (int i = 0; i < mainArtistsArray.length(); i++) {
                    mainArtists.add(mainArtistsArray.getString(i));
                }

                int trackLength = json.getInt("length");
                String tierOption = json.getString("tierOption");
                boolean isPreviewOnly = json.getBoolean("isPreviewOnly");

                // Images are read inline with the same keys as case 3 instead of going through a
                // parser.
                JSONObject imagesObj = json.getJSONObject("images");
                String large = imagesObj.getString("default");
                String xxl = imagesObj.getString("");
                String xl = imagesObj.getString("");
                String big = imagesObj.getString("");
                String medium = imagesObj.getString("");
                EpidemicImages images = new EpidemicImages(large, xxl, xl, big, medium);

                return new Track(trackId, trackTitle, mainArtists, trackLength, tierOption, isPreviewOnly, images);
            case 7:
                String downloadTrackUrl = json.getString("url");
                String downloadTrackExpires = json.getString("expires");
                return new EpidemicTrackDownload(downloadTrackUrl, downloadTrackExpires);
            // Uses the same keys as case 7; only the result type differs.
            case 8:
                String trackDownloadUrl = json.getString("url");
                String trackDownloadExpires = json.getString("expires");
                return new EpidemicTrackPreview(trackDownloadUrl, trackDownloadExpires);
            // Reached for type 9 and for any unrecognized type.
            default:
                JSONArray tracksArray1 = json.getJSONArray("tracks");
                ArrayList<Track> tracks1 = new ArrayList<>(trackParser.parseList(tracksArray1));
                JSONObject linksObj1 = json.getJSONObject("links");
                EpidemicLinks links1 = (EpidemicLinks) linksParser.parse(linksObj1);
                return new EpidemicTracksResult(tracks1, links1);
        }
    }

    /**
     * Any int is accepted; values outside 0 to 9 behave like 9.
     */
    public EpidemicResponseParser(int i) {
        super();
        this.type = i;
    }
}
