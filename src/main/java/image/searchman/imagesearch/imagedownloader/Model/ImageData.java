/*
 * Carries one search result from the JSON response to the grids and the pager. fromSearchJson
 * builds instances from the items array. Parcelable lets an instance travel in a Bundle, as
 * ImageFragment reads it; writeToParcel and the Parcel constructor keep the same field order. A
 * default instance, with only id set, stands for an ad row.
 */
package image.searchman.imagesearch.imagedownloader.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * One search result. Ad rows in the results grid are entries whose id is "ads".
 */
public class ImageData implements Parcelable {
    /** A result's link; a blank ImageData keeps "ads" and stands for an ad row. */
    public String id = "ads";
    public String title;
    /** Thumbnail address. */
    public String imageUrl;
    /** Original image address. */
    public String originalImageUrl;
    public int width;
    public int height;
    /** Mime type, such as image/png. */
    public String mimetype;

    public ImageData() {
    }

    /**
     * The file extension of the mime type: image/jpeg gives jpeg.
     */
    public String getFileExtension() {
        // With no slash in the type, indexOf gives -1 and the whole string is returned; a null
        // mimetype throws.
        return mimetype.substring(mimetype.indexOf('/') + 1);
    }

    /**
     * Reads the items of an image search response; a response without items gives an empty list.
     */
    public static ArrayList<ImageData> fromSearchJson(String json) {
        ArrayList<ImageData> list = new ArrayList<>();
        // Input that is not a JSON object throws here. A missing field in an item throws when it
        // is read below, so one bad item fails the whole list.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        if (!root.has("items")) return list;
        for (JsonElement element : root.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject image = item.getAsJsonObject("image");
            ImageData data = new ImageData();
            data.originalImageUrl = item.get("link").getAsString();
            // The link doubles as the id, so a real result keeps "ads" only if its link is exactly
            // that text.
            data.id = data.originalImageUrl;
            data.title = item.get("title").getAsString();
            data.mimetype = item.get("mime").getAsString();
            data.imageUrl = image.get("thumbnailLink").getAsString();
            data.width = image.get("width").getAsInt();
            data.height = image.get("height").getAsInt();
            list.add(data);
        }
        return list;
    }

    public ImageData(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them; a new field must be
        // added at the same place in both methods.
        id = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        originalImageUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        mimetype = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(originalImageUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimetype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
