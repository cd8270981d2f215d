/*
 * Answers whether the signed-in user holds a given membership tier by checking both stored sources
 * of member data, the login container and the member record. Each method reads both from storage
 * on every call. It returns true if either source's current type equals that tier's string from
 * MemberType, and false when neither source is stored.
 */
package com.fenletor.kabu.member.others;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;

public class MemberCheck {

    public static boolean isGoldMember(Context context){

        KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(context);
        final KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(context);
        final Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // With no stored data there is no tier, so the comparisons below are skipped.
        if (kabuMemberLoginContainer == null && member == null){

            return false;

        }else{

            boolean result = false;

            // equals is case-sensitive, so only the exact string "gold" matches. A match here is
            // not undone by the member-record check below.
            if(kabuMemberLoginContainer != null && kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getMemberCurrentType().equals(MemberType.GOLD.getMemberType())){
                result = true;
            }

            // This runs even after a login-container match, so either source alone is enough to
            // return true.
            if(member != null && member.getMemberCurrentType().equals(MemberType.GOLD.getMemberType())){
                result = true;
            }

            return result;

        }

    }

    public static boolean isBossMember(Context context){

        KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(context);
        final KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(context);
        final Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if (kabuMemberLoginContainer == null && member == null){

            return false;

        }else{

            boolean result = false;

            // Same pattern as isGoldMember, matching the exact string "boss".
            if(kabuMemberLoginContainer != null && kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getMemberCurrentType().equals(MemberType.BOSS.getMemberType())){
                result = true;
            }

            if(member != null && member.getMemberCurrentType().equals(MemberType.BOSS.getMemberType())){
                result = true;
            }

            return result;

        }

    }
}
