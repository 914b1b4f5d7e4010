/*
 * Reads a user profile from a JSON object whose "UserList" array holds the user, using only the
 * first entry and its "ContactInfo" and "PersonalInfo" objects. The join date is matched against
 * the "Date(ms)" form and reformatted, and all values go into one UserProfile2.
 */
package com.branerix.dashboards.content.userdetails;

import infor.OtherKt;
import infor.UserProfile2;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

public final class UserProfileDeserializer implements JsonDeserializer {
	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		JsonElement source = json.getAsJsonObject().get("UserList");
		// Element 0 is read with no size check, so "UserList" must be a non-empty array.
		JsonObject first = ((JsonArray) source).get(0).getAsJsonObject();
		JsonObject contactInfo = first.getAsJsonObject("ContactInfo");
		JsonObject personalInfo = first.getAsJsonObject("PersonalInfo");
		// Group 1 is the millisecond count inside "Date(...)" and the optional "+digits" or "-digits"
		// group is dropped. For example, "Date(1500000000000+0000)" gives group 1 = "1500000000000".
		Pattern pattern = Pattern.compile("Date\\((\\d.*?)([+-]\\d+)?\\)");
		String joinDate = OtherKt.readStringConfig(personalInfo, "JoinDate");
		// A missing join date is matched as an empty string, which never matches, so the date
		// field becomes "".
		Matcher dateMatcher = pattern.matcher(joinDate == null ? "" : joinDate);
		String date;
		if (dateMatcher.find() && dateMatcher.groupCount() > 1) {
			// The result is formatted in the device's default locale and date style, so the same
			// milliseconds give different text on different devices.
			DateFormat sdf = SimpleDateFormat.getDateInstance();
			long ms = Long.parseLong(dateMatcher.group(1));
			date = sdf.format(new Date(ms));
		} else {
			date = "";
		}
		String email = OtherKt.readStringConfig(contactInfo, "Email");
		// Only the email and the date are replaced by "" when absent; the other five values are
		// passed on as readStringConfig returns them.
		return new UserProfile2(
			email == null ? "" : email,
			date,
			OtherKt.readStringConfig(personalInfo, "NickName"),
			OtherKt.readStringConfig(first, "Skills"),
			OtherKt.readStringConfig(personalInfo, "Location"),
			OtherKt.readStringConfig(personalInfo, "MobileNumber"),
			OtherKt.readStringConfig(personalInfo, "OfficeNumber")
		);
	}
}
