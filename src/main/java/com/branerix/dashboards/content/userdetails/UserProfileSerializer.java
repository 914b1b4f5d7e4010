package com.branerix.dashboards.content.userdetails;

import infor.JsonElement;
import infor.JsonObjectWrapper;
import infor.JsonSerializationContext;
import infor.JsonSerializer;
import infor.UserProfile2;

import java.lang.reflect.Type;

public final class UserProfileSerializer implements JsonSerializer {
	@Override
	public JsonElement serialize(Object src, Type typeOfSrc,
								 JsonSerializationContext context) {
		UserProfile2 profile = (UserProfile2) src;
		JsonObjectWrapper element = new JsonObjectWrapper();
		// Only these five fields are written; email and join date are not. The key here is
		// "Nickname", while the deserializer reads "NickName".
		element.put("Nickname", profile.nickName);
		element.put("Skills", profile.skills);
		element.put("Location", profile.location);
		element.put("MobileNumber", profile.mobileNumber);
		element.put("OfficeNumber", profile.officeNumber);
		return element;
	}
}
