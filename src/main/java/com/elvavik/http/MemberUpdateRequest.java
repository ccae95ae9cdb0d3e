/*
 * Builds a PUT request that updates one member's profile and partner preferences at members/ plus
 * the id given to the constructor. Callers set only the fields they want to change. getRequestBody
 * sends the token plus up to five nested objects; each holds only fields that differ from their
 * unset value and is left out when empty. Most numeric fields treat 0 as unset, but sex and
 * city_id use -1, so 0 is a value that can be sent for those two.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;
import com.elvavik.notification.utils.TextUtils;

import org.json.JSONObject;

public class MemberUpdateRequest extends FreshRequest<MemberUpdateResponse> {
    private String memberMonologue;
    /**
     * 0 means unset. Besides being sent, a nonzero value is the only way city_id reaches the body.
     */
    private int locationId = 0;
    private int profession;
    private int education;
    private int marriage;
    private int salary;
    private String nickname;
    /**
     * An empty string means unset; wechat is the only field that goes into the member object.
     */
    private String wechat = "";
    /**
     * -1 means unset, so setSex(0) still sends "sex": 0, unlike the fields that use 0 as unset.
     */
    private int sex = -1;
    private int age;
    private int height;
    private int livingCondition = 0;
    private int bloodType = 0;
    private int liveWithParent = 0;
    private int twoPlaceLove = 0;
    private int startAge;
    private int endAge;
    private int startHeight;
    private int endHeight;
    private int rprLocationId;
    private int lowestEducation;
    private int lowestSalary;
    /**
     * -1 means unset. Only values of 0 or more are sent, and only together with a nonzero
     * locationId.
     */
    private int city_id = -1;
    private String memberId;
    private String token;


    /**
     * memberId forms the URL path and token goes at the top of every body. Neither has a setter,
     * so both stay fixed for the life of the request.
     */
    public MemberUpdateRequest(String member_id, String token) {
        super();
        this.memberId = member_id;
        this.token = token;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setLocationId(int location_id) {
        this.locationId = location_id;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setProfession(int professionId) {
        this.profession = professionId;
    }

    public int getProfession() {
        return profession;
    }

    public void setEducation(int educationId) {
        this.education = educationId;
    }

    public int getEducation() {
        return education;
    }

    public void setMarriage(int marriageId) {
        this.marriage = marriageId;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setSalary(int salaryId) {
        this.salary = salaryId;
    }

    public int getSalary() {
        return salary;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setLivingCondition(int livingCondition) {
        this.livingCondition = livingCondition;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public void setLiveWithParent(int liveWithParent) {
        this.liveWithParent = liveWithParent;
    }

    public void setTwoPlaceLove(int twoPlaceLove) {
        this.twoPlaceLove = twoPlaceLove;
    }

    public void setRprLocationId(int rprLocationId) {
        this.rprLocationId = rprLocationId;
    }

    public void setMemberMonologue(String memberMonologue) {
        this.memberMonologue = memberMonologue;
    }

    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public void setStartHeight(int startHeight) {
        this.startHeight = startHeight;
    }

    public void setEndHeight(int endHeight) {
        this.endHeight = endHeight;
    }

    public void setLowestEducation(int lowestEducation) {
        this.lowestEducation = lowestEducation;
    }

    public void setLowestSalary(int lowestSalary) {
        this.lowestSalary = lowestSalary;
    }

    /**
     * Has no effect on the body unless setLocationId was also given a nonzero value.
     */
    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    @Override
    public int getMethod() {
        return Request.Method.PUT;
    }

    /**
     * Fills the nested objects from the fields, attaches the non-empty ones to body, and adds
     * member_info last so that city_id is merged in first. Any exception yields an empty string
     * rather than partial JSON.
     */
    @Override
    public String getRequestBody() {
        try {
            JSONObject body = new JSONObject();
            JSONObject member = new JSONObject();
            JSONObject memberInfo = new JSONObject();
            JSONObject memberDetail = new JSONObject();
            JSONObject memberRelationProposal = new JSONObject();
            JSONObject memberMonogue = new JSONObject();
            // With org.json, putting a null value removes the key, so a null token leaves "token"
            // out of the body.
            body.put("token", this.token);
            if (!TextUtils.isEmpty(wechat))
                member.put("wechat", wechat);
            if (!TextUtils.isEmpty(memberMonologue))
                memberMonogue.put("title", memberMonologue);
            if (locationId != 0)
                memberInfo.put("location_id", locationId);
            if (sex != -1)
                memberInfo.put("sex", sex);
            // Example: age 0 and height 170 put only "height": 170 here, and age is omitted.
            if (age != 0)
                memberInfo.put("age", age);
            if (height != 0)
                memberInfo.put("height", height);
            if (!TextUtils.isEmpty(nickname))
                memberInfo.put("nickname", nickname);
            if (profession != 0)
                memberDetail.put("profession", profession);
            if (education != 0)
                memberDetail.put("education", education);
            if (salary != 0)
                memberDetail.put("salary", salary);
            if (marriage != 0)
                memberDetail.put("marriage", marriage);
            if (livingCondition != 0)
                memberDetail.put("living_condition", livingCondition);
            if (bloodType != 0)
                memberDetail.put("blood_type", bloodType);
            if (liveWithParent != 0)
                memberDetail.put("live_with_parent", liveWithParent);
            if (twoPlaceLove != 0)
                memberDetail.put("two_place_love", twoPlaceLove);
            // rprLocationId goes into member_relation_proposal under location_id. That object is
            // separate from member_info, so the two location_id keys never collide.
            if (rprLocationId != 0)
                memberRelationProposal.put("location_id", rprLocationId);
            if (startAge != 0)
                memberRelationProposal.put("start_age", startAge);
            if (endAge != 0)
                memberRelationProposal.put("end_age", endAge);
            if (startHeight != 0)
                memberRelationProposal.put("start_height", startHeight);
            if (endHeight != 0)
                memberRelationProposal.put("end_height", endHeight);
            if (lowestEducation != 0)
                memberRelationProposal.put("lowest_education", lowestEducation);
            if (lowestSalary != 0)
                memberRelationProposal.put("lowest_salary", lowestSalary);
            // Empty nested objects are skipped, so a request with nothing set serializes as just
            // the token.
            if (member.length() > 0)
                body.put("member", member);
            if (memberMonogue.length() > 0)
                body.put("member_monologue", memberMonogue);
            if (memberDetail.length() > 0)
                body.put("member_detail", memberDetail);
            if (memberRelationProposal.length() > 0)
                body.put("member_relation_proposal", memberRelationProposal);
            // This repeats the earlier location_id put with the same value, so it only overwrites
            // it; city_id is what this block adds. Example: locationId 5 and city_id 12 give
            // member_info {"location_id":5,"city_id":12}, while locationId 0 and city_id 12 send
            // neither key.
            if (locationId != 0) {
                memberInfo.put("location_id", locationId);
                if (city_id >= 0)
                    memberInfo.put("city_id", city_id);
            }
            // member_info is attached only after city_id may have been added, so that city_id is
            // part of it when present.
            if (memberInfo.length() > 0)
                body.put("member_info", memberInfo);
            return body.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    @Override
    public String getApi() {
        // Example: memberId "42" gives members/42, with no .json suffix, unlike several of the
        // other requests here.
        return String.format("members/%s", memberId);
    }

    @Override
    public Class<MemberUpdateResponse> getResponseClass() {
        return MemberUpdateResponse.class;
    }

}
