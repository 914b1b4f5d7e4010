/*
 * Writes a UserProfile2 as a flat JSON object holding the nickname, skills, location and both
 * phone numbers.
 */
package com.branerix.dashboards.content.userdetails;

import infor.UserProfile2;

import java.lang.reflect.Type;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class UserProfileSerializer implements JsonSerializer {
	@Override
	public JsonElement serialize(Object src, Type typeOfSrc,
								 JsonSerializationContext context) {
		// The cast fails for any other type, so this serializer only suits UserProfile2 values;
		// the email and join date are not written.
		UserProfile2 profile = (UserProfile2) src;
		JsonObject element = new JsonObject();
		element.addProperty("Nickname", profile.nickName);
		element.addProperty("Skills", profile.skills);
		element.addProperty("Location", profile.location);
		element.addProperty("MobileNumber", profile.mobileNumber);
		element.addProperty("OfficeNumber", profile.officeNumber);
		return element;
	}
}
