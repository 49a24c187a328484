/*
 * Converts a comments JSON payload into a CommentsList holding the top-level commentId,
 * commentable flag and total. Each object in the "items" array becomes a CommentsItem, and each
 * object in its "references" array becomes a CommentsReferencesItem holding an order and a body.
 * Missing fields fall back to empty strings, 0 or false, and array entries that are not objects
 * are skipped. A JSONException anywhere makes the whole call return null instead of a partly
 * filled list.
 */
package com.telnoto.marca.parser.comentarios;

import android.text.TextUtils;

import com.telnoto.marca.datatypes.comentarios.CommentsItem;
import com.telnoto.marca.datatypes.comentarios.CommentsList;
import com.telnoto.marca.datatypes.comentarios.CommentsReferencesItem;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComentariosParser {

    public static CommentsList getCommentsList(String jsonString) {

    	// Null or empty input returns null.
    	if(TextUtils.isEmpty(jsonString)) return null;

    	ArrayList<CommentsList> list = new ArrayList<CommentsList>();

        // These locals are reused for every comment in the loop and overwritten each time.
        CommentsList commentsList = null;
        List<CommentsItem> items = null;
        CommentsItem item = null;
        String id= null;;
        String commentId = null;
        String body = null;
        String date = null;
        String time = null;
        String user = null;
        String avatar = null;
        int order;
		int total;
        boolean commmentable;
		List<CommentsReferencesItem> referencesItemList = null;
		CommentsReferencesItem referencesItem = null;

        try {
            commentsList = new CommentsList();
            JSONObject jsonObject = new JSONObject(jsonString);
            
            commentId= Utils.optString(jsonObject, "commentId", "");
            commmentable = jsonObject.optBoolean("commentable", false);
            total = jsonObject.optInt("total", 0);
            
            JSONArray jsonArray = jsonObject.optJSONArray("items");
            items = new ArrayList<CommentsItem>();
            // Because the null check sits in the loop condition, a missing "items" array gives an
            // empty items list rather than null.
            for (int index = 0; jsonArray != null && index < jsonArray.length(); index++) {
               JSONObject commentObject = jsonArray.optJSONObject(index);
                if (commentObject != null) {
                	id = Utils.optString(commentObject, "id");
                	// A comment's order is read as an int with default 0, while a reference's
                	// order is kept as a string.
                	order = commentObject.optInt("order", 0);
                	user = Utils.optString(commentObject, "user", "");
                	avatar = Utils.optString(commentObject, "avatar", "");
                	body = Utils.optString(commentObject, "body", "");
                	date = Utils.optString(commentObject, "date", "");
                	time = Utils.optString(commentObject, "time", "");
                	
                	JSONArray childrenArray = commentObject.optJSONArray("references");
                	// A new list is created for each comment; reusing one list would make every
                	// comment share the same references.
                	referencesItemList = new ArrayList<CommentsReferencesItem>();
                	for (int index2 = 0; childrenArray != null && index2 < childrenArray.length(); index2++) {
                		JSONObject referenceObject = childrenArray.optJSONObject(index2);
	                	if(referenceObject != null){
	                		String orderReference = Utils.optString(referenceObject, "order", "");
		                	String bodyReference = Utils.optString(referenceObject, "body", "");
		                	referencesItem = new CommentsReferencesItem();
		                	referencesItem.setOrder(orderReference);
		                	referencesItem.setBody(bodyReference);
		                	referencesItemList.add(referencesItem);
	                	}
	                }
                    

                    item = new CommentsItem();
                    item.setId(id);
                    item.setOrder(order);
                    item.setUser(user);
                    item.setAvatar(avatar);
                    item.setBody(body);
                    item.setDate(date);
                    item.setTime(time);
                    item.setReferences(referencesItemList);
                    items.add(item);
                }
            }

            // total comes from the payload's own "total" field, not from items.size(), so the two
            // can differ.
            commentsList.setCommentId(commentId);
            commentsList.setCommmentable(commmentable);
            commentsList.setTotal(total);
            commentsList.setItems(items);
            

        }
        catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return commentsList;
    }
    
}
