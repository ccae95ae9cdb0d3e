/*
 * Holds parsed app configuration: option lists, tag lists, rewards and video-invite limits.
 * Building one from a JSONObject runs BaseObject.initWithJson, which calls initParamWithJsonAndKey
 * once per top-level key; that method sends each known key to a helper that appends Option entries
 * or sets a scalar field, and ignores unknown keys. isOverRate, isOverCount and matchCondition
 * then combine the invite fields with values kept through PrefUtils, so they give meaningful
 * answers only after an invite_count array has been parsed.
 */
package com.elvavik.model;

import android.content.Context;

import com.elvavik.common.CommonDefine;
import com.elvavik.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Configuration extends  BaseObject{

    private static final long serialVersionUID = 1L;

    /** 职业 */
    private List<Option> professions = new ArrayList<>();
    /** 学历 */
    private List<Option> educations = new ArrayList<>();
    /** 婚姻 */
    private List<Option> marriages = new ArrayList<>();
    /** 收入 */
    private List<Option> salarys = new ArrayList<>();
    /** 血型*/
    private List<Option> bloodTypes = new ArrayList<>();
    /** 居住状况 */
    private List<Option> livingConditions = new ArrayList<>();
    /** 吸烟 */
    private List<Option> smokings = new ArrayList<>();
    /** 要的宝宝 */
    private List<Option> needBabys = new ArrayList<>();
    /** 喝酒 */
    private List<Option> drinkings = new ArrayList<>();
    /** 两地恋 */
    private List<Option> twoPlaceLoves = new ArrayList<>();
    /** 与父母同住 */
    private List<Option> liveWithParent = new ArrayList<>();
    /** 年龄 */
    private List<Option> ages = new ArrayList<>();
    /** 身高 */
    private List<Option> heights = new ArrayList<>();
    /** 地区 */
    private List<Option> provinces = new ArrayList<>();
    /** 年龄段 */
    private List<Option> ageRanges = new ArrayList<>();
    /** 身高段 */
    private List<Option> heightRanges = new ArrayList<>();
    /** 性格标签 */
    private List<Option> characters = new ArrayList<>();
    /** 兴趣爱好标签 */
    private List<Option> interests = new ArrayList<>();
    /** 性感部位标签 */
    private List<Option> charmingParts = new ArrayList<>();
    /** 通道最大通话次数 */
    private int audioCallMaxCount = 1;
    /** 相亲时长奖励 */
    private int blindDateDurationReward;
    /** 视频双向见面奖励 */
    private int video_blind_date_reward;
    /** BabyCupid最大年龄 */
    private int max_baby_cupid_age;
    /**  首次登陆奖励*/
    private int first_login_reward;
    private List<String> guideUrls = new ArrayList<>();
    /**  新Profession*/
    private LinkedHashMap<String, List<Option>> profession = new LinkedHashMap<>();
    /**  聊天室id*/
    private String chat_room_id;
    /**  接视频需要的玫瑰花*/
    private int video_need_rose;
    /**  接听时间*/
    private int video_toast_time;
    /**  是否是红娘*/
    private boolean is_matchmaker;
    /**  邀请用户的时间间隔（分钟）*/
    private int video_invite_rate;
    /**  邀请用户的次数上限*/
    private int video_invite_count;
    /**  女生年龄较大时允许的年龄差*/
    private int video_invite_min_age;
    /**  女生年龄较小时允许的年龄差*/
    private int video_invite_max_age;
    /**  女生年龄*/
    private int female_age;
    /**  视频1分钟消费鲜花数*/
    private int video_biunique_price;

    /**  空闲直播时间*/
    private int empty_live_timeout;

    /**  加入工会的礼物价值*/
    private int join_team_gift;

    /**  进入视频房间显示卡片的次数*/
    private int show_card_into_video_room;

    /**
     * Leaves every list empty and every number at its default, with audioCallMaxCount at 1.
     */
    public Configuration(){
    }

    /**
     * Parses at once; a null json leaves the instance as the no-arg constructor would.
     */
    public Configuration(JSONObject json){
        initWithJson(json);
    }

    public int getJoinTeamRose(){
        return join_team_gift;
    }

    public int getShowCardCount(){
        return show_card_into_video_room;
    }
    public List<Option> getProfessions() {
        return professions;
    }

    public List<Option> getEducations() {
        return educations;
    }

    public List<Option> getMarriages() {
        return marriages;
    }

    public List<Option> getSalarys() {
        return salarys;
    }

    public List<Option> getBloodTypes() {
        return bloodTypes;
    }

    public List<Option> getLivingConditions() {
        return livingConditions;
    }

    public List<Option> getSmokings() {
        return smokings;
    }

    public List<Option> getNeedBabys() {
        return needBabys;
    }

    public List<Option> getDrinkings() {
        return drinkings;
    }

    public List<Option> getLiveWithParent() {
        return liveWithParent;
    }

    public List<Option> getTwoPlaceLoves() {
        return twoPlaceLoves;
    }

    public List<Option> getAges() {
        return ages;
    }

    public List<Option> getHeights() {
        return heights;
    }

    public List<Option> getProvinces() {
        return provinces;
    }

    public List<Option> getAgeRanges() {
        return ageRanges;
    }

    public List<Option> getHeightRanges() {
        return heightRanges;
    }

    public List<Option> getCharacters() {
        return characters;
    }

    public List<Option> getInterests() {
        return interests;
    }

    public List<Option> getCharmingParts() {
        return charmingParts;
    }

    public int getAudioCallMaxCount() {
        return audioCallMaxCount;
    }

    public int getBlindDateDurationReward() {
        return blindDateDurationReward;
    }

    public int getVideoBlindDateReward() {
        return video_blind_date_reward;
    }
    public int getMaxBabyCupidAge(){return max_baby_cupid_age;}

    public int getFirstLoginReward() {
        return first_login_reward;
    }

    public List<String> getGuideUrls() {
        return guideUrls;
    }

    public LinkedHashMap<String, List<Option>> getNewProfession() {
        return profession;
    }

    public String getChatRoomId(){return  chat_room_id;}
    public int getVideoNeedRose(){return  video_need_rose;}
    public int getVideoToastTime(){return  video_toast_time;}
    public boolean isMatchmaker(){return  is_matchmaker;}
    public int getVideoInviteRate(){return  video_invite_rate;}
    public int getVideoInviteCount(){return video_invite_count;}
    public int getVideoBiuniquePrice(){return  video_biunique_price;}
    public int getEmptyLiveTimeout(){return  empty_live_timeout;}

    /**
     * This runs once per key, so every branch below tests the same key, at most one matches, and
     * any other key changes nothing. Lists are appended to and never cleared, so parsing a second
     * JSON object into the same instance adds its options after the old ones.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        // All five typed reads run for every key, whatever its type; the opt methods fall back
        // instead of throwing on a mismatch, so each branch simply uses the one value it needs.
        JSONObject nestedJson = json.optJSONObject(key);
        JSONArray jsonArray = json.optJSONArray(key);
        String stringValue= json.optString(key);
        boolean booleanValue=json.optBoolean(key);
        int intValue=json.optInt(key);

        // Each attrs sub-object goes through initAttrs. A missing sub-object makes initAttrs
        // throw, and initWithJson catches it, so the lists before it stay filled and the ones
        // after it stay empty.
        if ("attrs".equals(key)) {
            initAttrs(nestedJson.optJSONObject("profession"), professions);
            initAttrs(nestedJson.optJSONObject("education"), educations);
            initAttrs(nestedJson.optJSONObject("marriage"), marriages);
            initAttrs(nestedJson.optJSONObject("salary"), salarys);
            initAttrs(nestedJson.optJSONObject("blood_type"), bloodTypes);
            initAttrs(nestedJson.optJSONObject("living_condition"), livingConditions);
            initAttrs(nestedJson.optJSONObject("smoking"), smokings);
            initAttrs(nestedJson.optJSONObject("drinking"), drinkings);
            initAttrs(nestedJson.optJSONObject("need_baby"), needBabys);
            initAttrs(nestedJson.optJSONObject("two_place_love"), twoPlaceLoves);
            initAttrs(nestedJson.optJSONObject("live_with_parent"), liveWithParent);
        }
        if ("provinces".equals(key)) {
            initProvinces(jsonArray, provinces);
        }
        if ("ages".equals(key)) {
            initAgesHeight(jsonArray, ages);
        }
        // The source key is height, singular; it fills heights through the same helper as ages.
        if ("height".equals(key)) {
            initAgesHeight(jsonArray, heights);
        }
        // Both range kinds share initRanges, which passes min to the Option constructor and max to
        // setValue2.
        if ("age_ranges".equals(key)) {
            initRanges(jsonArray, ageRanges);
        }
        if ("height_ranges".equals(key)) {
            initRanges(jsonArray, heightRanges);
        }
        if ("characters".equals(key)) {
            initTags(jsonArray, characters);
        }
        if ("interests".equals(key)) {
            initTags(jsonArray, interests);
        }
        if ("charming_parts".equals(key)) {
            initTags(jsonArray, charmingParts);
        }
        // Each value uses optInt's 0 fallback, so a base_config without audio_call_max_count
        // replaces the default of 1 with 0.
        if("base_config".equals(key)) {
            audioCallMaxCount = nestedJson.optInt("audio_call_max_count");
            first_login_reward = nestedJson.optInt("first_login_reward");
            blindDateDurationReward = nestedJson.optInt("blind_date_duration_reward");
            video_blind_date_reward = nestedJson.optInt("video_blind_date_reward");
            max_baby_cupid_age=nestedJson.optInt("max_baby_cupid_age");
        }
        if("guide_urls".equals(key)) {
            initGuideUrls(jsonArray, guideUrls);
        }
        // This top-level profession object is separate from attrs.profession; it fills the grouped
        // map, not the professions list.
        if("profession".equals(key)){
            initNewProfession(nestedJson,profession);
        }

        // optString also accepts a JSON number and keeps it as its decimal text.
        if("chat_room_id".equals(key)){
            chat_room_id=stringValue;
        }
        // Expects an array: index 0 sets video_need_rose and index 1 sets video_toast_time.
        if("video_room_rose".equals(key)){
            initVideoRoomRose(jsonArray);
        }
        if("is_matchmaker".equals(key)){
            is_matchmaker=booleanValue;
        }

        if("join_team_gift".equals(key)){join_team_gift=intValue;}

        if("empty_live_timeout".equals(key)){ empty_live_timeout=intValue;}

        if ("invite_count".equals(key)){
            initInviteCount(jsonArray);
        }

        // The key one_minute_consume_gift fills video_biunique_price, which getVideoBiuniquePrice
        // returns.
        if ("one_minute_consume_gift".equals(key)){
            video_biunique_price= intValue;
        }

        if ("show_card_into_video_room".equals(key)){
            show_card_into_video_room=intValue;
        }

    }

    /**
     * 性格爱好性感部位
     */
    private void initTags(JSONArray jsonArray, List<Option> tags) {
        // Each element must be an object; a non-object gives null here, the next line throws, and
        // initWithJson catches it, keeping the tags added so far. The Option gets tag_id and name,
        // plus tag_type_id as value2.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Option option=new Option(jsonObject.optInt("tag_id"), jsonObject.optString("name"));
            option.setValue2(jsonObject.optInt("tag_type_id"));
            tags.add(option);
        }
    }

    /**
     * 初始化范围
     */
    private void initRanges(JSONArray jsonArray, List<Option> ranges) {
        // Unlike initTags, this skips non-object elements. For {"min":20,"max":25,"desc":"20-25"},
        // the Option is built from 20 and "20-25", and value2 is set to 25.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                Option option=new Option(jsonObject.optInt("min"), jsonObject.optString("desc"));
                option.setValue2(jsonObject.optInt("max"));
                ranges.add(option);
            }
        }
    }

    /**
     * 生成地区
     */
    private void initProvinces(JSONArray jsonArray, List<Option> provinces) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            provinces.add(new Option(jsonObject.optInt("location_id"), jsonObject.optString("name")));
        }
    }

    /**
     * 初始化年龄和身高
     */
    private void initAgesHeight(JSONArray ageArr, List<Option> ages) {
        // One element supplies both the number and the label: [18, 19] gives Options (18, "18")
        // and (19, "19"), and a non-numeric element gets 0 with its text as the label.
        for (int i = 0; i < ageArr.length(); i++) {
            ages.add(new Option(ageArr.optInt(i), ageArr.optString(i)));
        }
    }

    /**
     * 初始化基本属性：职业、学历等
     */
    private void initAttrs(JSONObject attr, List<Option> attrOptions) {
        // JSONObject gives no ordering promise, so the keys are copied into a TreeMap first to
        // make the option order stable.
        Iterator<String> keys = attr.keys();
        SortedMap<String, String> map = new TreeMap<>();
        /*
		 * 首先将数据按照key来排序
		 */
        while (keys.hasNext()) {
            String k = keys.next();
            String label = attr.optString(k);
            map.put(k, label);
        }

        // TreeMap sorts the keys as strings, not numbers: {"2":"b","10":"a"} yields 10 before 2. A
        // key that is not an integer throws NumberFormatException partway through the loop, and
        // the options already added stay in the list.
        for (String key : map.keySet()) {
            attrOptions.add(new Option(Integer.valueOf(key), map.get(key)));
        }

    }

    /**
     * 生成引导图片urls
     */
    private void initGuideUrls(JSONArray guideUrlArr, List<String> guideUrls) {
        for (int i = 0; i < guideUrlArr.length(); i++) {
            guideUrls.add(guideUrlArr.optString(i));
        }
    }

    /**
     * Each key of the profession object becomes a map entry whose list holds Options built from
     * the id and name of each object in its array; a key that is already present has its list
     * replaced.
     */
    private  void  initNewProfession(JSONObject jsonObject,HashMap<String,List<Option>> profession){
        Iterator<String> it=jsonObject.keys();
        if(it!=null){
            while (it.hasNext()) {
                String key=it.next();
                JSONArray jsonArray=jsonObject.optJSONArray(key);
                List<Option> options=new ArrayList<Option>();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject object=jsonArray.optJSONObject(i);
                    Option option=new Option(object.optInt("id"), object.optString("name"));
                    options.add(option);
                }
                profession.put(key,options);
            }
        }
    }

    /**
     * Values are read as strings and then parsed, so "3" and 3 both work. Indexes past 1 are
     * ignored, and a non-numeric entry throws NumberFormatException after any earlier index has
     * been set.
     */
    private  void initVideoRoomRose(JSONArray jsonArray){
        for (int i=0;i<jsonArray.length();i++){
            if(i==0){
                video_need_rose= Integer.parseInt(jsonArray.optString(i));
            }
            if(i==1){
                video_toast_time= Integer.parseInt(jsonArray.optString(i));
            }
        }
    }

    /**
     * Positions map to fields as 0 video_invite_rate, 1 video_invite_count, 2
     * video_invite_max_age, 3 video_invite_min_age and 4 female_age. For ["10","3","5","2","20"],
     * the rate is 10 and the count 3, and a shorter array leaves the trailing fields at 0.
     */
    private void initInviteCount(JSONArray jsonArray){
        for (int i=0;i<jsonArray.length();i++){
            if(i==0){
                video_invite_rate= Integer.parseInt(jsonArray.optString(i));
            }
            if(i==1){
                video_invite_count= Integer.parseInt(jsonArray.optString(i));
            }
            if(i==2){
                video_invite_max_age= Integer.parseInt(jsonArray.optString(i));
            }
            if(i==3){
                video_invite_min_age= Integer.parseInt(jsonArray.optString(i));
            }
            if(i==4){
                female_age= Integer.parseInt(jsonArray.optString(i));
            }
        }
    }

    /**
     * 距上次邀请是否仍在时间间隔内
     */
    public boolean isOverRate(Context context){
       // Subtracts the value stored under video_invite_rate, read as a time in milliseconds, from
       // now; it defaults to 0, so before anything is stored the gap is very large.
       long time = System.currentTimeMillis()- PrefUtils.getLong(context,"video_invite_rate",0L);
        // True while the gap is at most video_invite_rate times CommonDefine.TimeExtra.ONE_MINUTE;
        // a rate of 0 makes the window zero wide.
        if(time<=video_invite_rate*CommonDefine.TimeExtra.ONE_MINUTE){
            return  true;
        }else {
            return false;
        }
    }

    /**
     * 是否达到邀请次数
     */
    public boolean isOverCount(Context context){
        // The stored count defaults to 0 and the test is strictly greater, so with a limit of 3 a
        // stored 3 returns false and 4 returns true.
        int count=PrefUtils.getInt(context,"video_invite_count",0);
        if(count>video_invite_count){
            return  true;
        }else {
            return  false;
        }
    }

    /**
     * An fAge below female_age passes without reading the current member's age.
     */
    public boolean matchCondition(Context context, int fAge){
        if(fAge<female_age){
            return true;
        }
        int age=CurrentMember.mine(context).age;

        // Returns false only when fAge exceeds the member's age by more than video_invite_min_age,
        // or the member's age exceeds fAge by more than video_invite_max_age. With female_age 20,
        // fAge 30, a member age of 24 and min 5, the gap of 6 exceeds 5, both clauses hold, and
        // the result is false.
        if((age>fAge||(fAge-age)>video_invite_min_age)
                &&(age<fAge||(age-fAge)>video_invite_max_age)){
            return false;
        }

        return  true;
    }
}
