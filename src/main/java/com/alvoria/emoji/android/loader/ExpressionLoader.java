/*
 * Each parse method builds a JSONArray from the whole text and maps every element, in order, to a
 * new bean, so the returned list has one entry per array element. Malformed text, an element that
 * is not an object, or a missing required key throws JSONException, and then no partial list is
 * returned.
 */
package com.alvoria.emoji.android.loader;

import android.content.Context;

import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.bean.TypeModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's JSON array texts into emojis and categories.
 */
public class ExpressionLoader {

    private Context context;

    public ExpressionLoader(Context context) {
        this.context = context;
    }

    public List<ImageModel> parseImages(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<ImageModel> images = new ArrayList<ImageModel>();
        for (int i = 0; i < array.length(); i++) {
            ImageModel image = new ImageModel();
            // The image URL is stored as the hashCode; a missing key throws.
            image.setHashCode(array.getJSONObject(i).getString("hashCode"));
            images.add(image);
        }
        return images;
    }

    public List<TypeModel> parseTypes(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<TypeModel> types = new ArrayList<TypeModel>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            TypeModel type = new TypeModel();
            type.setId(item.getInt("id"));
            type.setCategoryName(item.getString("categoryName"));
            // Unlike getString, optString accepts a missing logo and yields an empty string.
            type.setLogo(item.optString("logo"));
            types.add(type);
        }
        return types;
    }
}
