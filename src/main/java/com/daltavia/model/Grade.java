/*
 * Maps the female member grades between their server key, display label and numeric rank, and
 * answers two eligibility checks for the logged-in member. Both getGrade overloads scan the
 * constants in order and return null when nothing matches. femaleIsRankD and isInTheAgeRange read
 * the CurrentMember passed in, and isInTheAgeRange also reads the Configuration stored in
 * preferences.
 */
package com.daltavia.model;

import android.content.Context;

import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;

public enum  Grade {
    RANK_A("rank_a", "A类女用户", 0),//测试环境用
    RANK_B("rank_b", "B类女用户", 1),
    RANK_C("rank_c", "C类女用户", 2),
    RANK_D("rank_d", "D类女用户", 3);//正式环境用
    public String value;
    public String valueName;
    public int grade;

    Grade(String value, String valueName, int grade) {
        this.value = value;
        this.valueName = valueName;
        this.grade = grade;
    }

    /**
     * Looks up by numeric rank. Example: 2 returns RANK_C, while 5 matches no grade and returns
     * null.
     */
    public static Grade getGrade(int grade) {
        Logger.i("Grade", "getGrade :: grade = " + grade + ", values.length = " + values().length);
        for (int i = 0; i < values().length; i++) {
            if (values()[i].grade == grade) {
                return values()[i];
            }
        }
        return null;
    }

    /**
     * Matches on the value key such as "rank_b", not on the display name. A null argument throws.
     */
    public static Grade getGrade(String value) {
        Logger.i("Grade", "getGrade :: value = " + value + ", values.length = " + values().length);
        for (int i = 0; i < values().length; i++) {
            if (value.equals(values()[i].value)) {
                return values()[i];
            }
        }
        return null;
    }

    /**
     * 女用户当前登录用户等级是否是RankD
     *
     * @return
     */
    public static boolean femaleIsRankD(CurrentMember currentMember) {
        // A null member is never rank D. For a member with sex 1, an empty grade counts as RANK_D,
        // so a female without a grade is treated like one graded "rank_d".
        if (currentMember == null) {
            return false;
        }
        return currentMember.sex == 1
                && (TextUtils.isEmpty(currentMember.grade) || Grade.RANK_D.value.equals(currentMember.grade));
    }

    // TODO: 需要优化，添加登录用户有无 age 的判断
    public static boolean isInTheAgeRange(Context context, CurrentMember currentMember) {
        // -- current user
        Configuration configuration = PrefUtils.getConfig(context);
        // Falls back to 35 when no Configuration is stored, and a stored one overrides it.
        // Example: with no config, age 30 passes and age 36 fails.
        int maxBabyCupidAge = 35;
        if (configuration != null) {
            maxBabyCupidAge = configuration.getMaxBabyCupidAge();
        }
        return currentMember != null
                && !TextUtils.isEmpty(currentMember.age)
                && currentMember.age <= maxBabyCupidAge;
    }
}
