/*
 * Edits the member's own data: either basic info, or partner conditions when the intent action is
 * relationProposal. onCreate sends two loads at once, the member info and the configuration.
 * onRequestFinished stores whichever arrives and builds the list only once both are present. Each
 * row's listener writes its new value into the one MemberUpdateRequest, so saving sends only the
 * values the user changed. A successful save stores the returned member as the current member and
 * closes the screen.
 */
package com.elvavik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltavia.view.Loading;
import com.elvavik.http.GetConfigurationsRequest;
import com.elvavik.http.GetConfigurationsResponse;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.MemberUpdateRequest;
import com.elvavik.http.MemberUpdateResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Detail;
import com.elvavik.model.Infos;
import com.elvavik.model.Member;
import com.elvavik.model.Option;
import com.elvavik.model.RelationshipProposal;
import com.elvavik.view.BlockListView;

import java.util.List;

/**
 * 编辑资料：action "edit.member.basic" 为基本资料，"edit.member.relationProposal" 为择偶条件。
 * 先取自己的资料和配置，再列出各项；保存时只提交改过的项（MemberUpdateRequest）。
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True for every action except relationProposal, including a null action.
     */
    private boolean basic;
    private BlockListView mBlockList;
    private Loading mLoading;
    /**
     * Both this and configuration stay null until their responses arrive; the list and the save
     * button wait for both.
     */
    private Member member;
    private Configuration configuration;
    /**
     * Built once with the member's id and token; every row listener sets its field here, and a
     * failed save can resend it with all changes kept.
     */
    private MemberUpdateRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_base_infos);
        basic = !"edit.member.relationProposal".equals(getIntent().getAction());
        ((TextView) findViewById(R.id.mi_navi_title)).setText(basic ? "基本资料" : "择偶条件");
        findViewById(R.id.mi_navi_left_img).setOnClickListener(this);
        findViewById(R.id.daltavia_infos_btn_save).setOnClickListener(this);
        mBlockList = (BlockListView) findViewById(R.id.daltavia_infos_block_list);
        // The block list's header is not used on this screen.
        mBlockList.getHeaderLayout().setVisibility(View.GONE);
        mLoading = (Loading) findViewById(R.id.daltavia_infos_loading);

        CurrentMember me = CurrentMember.mine(this);
        request = new MemberUpdateRequest(me.id, me.token);
        GetMemberInfoRequset memberRequest = new GetMemberInfoRequset();
        memberRequest.setId(me.id);
        // The visitor is the member themselves, because this screen edits the member's own data.
        memberRequest.getParams().put("visitor_id", me.id);
        // The loading view stays up until both loads have arrived, or until one of them fails.
        mLoading.show();
        VoNetCenter.doRequest(this, memberRequest, this);
        VoNetCenter.doRequest(this, new GetConfigurationsRequest(), this);
    }

    @Override
    public void onClick(View v) {
        // Only the back and save buttons use this listener, so any other click means save.
        if (v.getId() == R.id.mi_navi_left_img) {
            finish();
        } else if (member != null && configuration != null) {
            mLoading.show();
            // Saving is ignored until both loads are in, because no row can be edited before then.
            VoNetCenter.doRequest(this, request, this);
        }
    }

    @Override
    public void onRequestFinished(FreshResponse response) {
        // success is computed once and used for both the save result and the two loads.
        boolean success = response.getResultType() == ResultType.SUCCESS;
        // The save result is handled first and returns early, so it never rebuilds the list.
        if (response instanceof MemberUpdateResponse) {
            mLoading.hide();
            if (success) {
                CurrentMember.save(this, ((MemberUpdateResponse) response).getMember());
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // If either load fails, loading is hidden and a network toast is shown. Because that field
        // stays null, the list is never built on this screen.
        if (!success) {
            mLoading.hide();
            Toast.makeText(this, R.string.mi_toast_network_error, Toast.LENGTH_SHORT).show();
        } else if (response instanceof GetMemberInfoResponse) {
            member = ((GetMemberInfoResponse) response).getMember();
        } else if (response instanceof GetConfigurationsResponse) {
            configuration = ((GetConfigurationsResponse) response).getConfiguration();
        }
        // This runs after each load, but builds the list only when the second of the two has
        // arrived.
        if (member != null && configuration != null) {
            mLoading.hide();
            if (basic) {
                initBasic();
            } else {
                initProposal();
            }
        }
    }

    private void initBasic() {
        // Missing infos or detail objects are replaced by empty ones, so every row still appears
        // with no current value.
        Infos infos = member.getInfos() != null ? member.getInfos() : new Infos();
        Detail detail = member.getDetail() != null ? member.getDetail() : new Detail();
        mBlockList.addItem("昵称", infos.getNickname(), new BlockListView.TextListener() {
            @Override
            public boolean onTextChanged(String text) {
                // Example: a 9-character nickname shows the toast and returns false, and the
                // request is not changed.
                if (text.length() > 8) {
                    Toast.makeText(EditInfoActivity.this, "昵称不能超过8个字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Only an accepted nickname is written into the request.
                request.setNickname(text);
                return true;
            }
        });
        mBlockList.addItem("内心独白", member.getMonologue() == null ? null : member.getMonologue().getDeclaration(),
                new BlockListView.TextListener() {
                    @Override
                    public boolean onTextChanged(String text) {
                        request.setMemberMonologue(text);
                        return true;
                    }
                });
        // Single-choice rows store the chosen option's numeric value, not its text.
        mBlockList.addItem("年龄", infos.getAge(), configuration.getAges(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                request.setAge(o.getValue());
            }
        });
        mBlockList.addItem("身高", infos.getHeight(), configuration.getHeights(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                request.setHeight(o.getValue());
            }
        });
        mBlockList.addItem("所在地", infos.getLocation(), configuration.getProvinces(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                request.setLocationId(o.getValue());
            }
        });
        // The last argument picks the request setter used in addDetail.
        addDetail("学历", detail.getEducation(), configuration.getEducations(), 0);
        addDetail("职业", detail.getProfession(), configuration.getProfessions(), 1);
        addDetail("收入", detail.getSalary(), configuration.getSalarys(), 2);
        addDetail("婚姻状况", detail.getMarriage(), configuration.getMarriages(), 3);
        addDetail("血型", detail.getBloodType(), configuration.getBloodTypes(), 4);
        addDetail("居住情况", detail.getLivingCondition(), configuration.getLivingConditions(), 5);
        addDetail("与父母同住", detail.getIsLivewithparent(), configuration.getLiveWithParent(), 6);
    }

    /**
     * field selects the setter: 0 to 5 map to education through living condition, and any other
     * value, such as 6, sets live-with-parent.
     */
    private void addDetail(String title, String text, List<Option> options, final int field) {
        mBlockList.addItem(title, text, options, new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                int v = o.getValue();
                switch (field) {
                    case 0: request.setEducation(v); break;
                    case 1: request.setProfession(v); break;
                    case 2: request.setSalary(v); break;
                    case 3: request.setMarriage(v); break;
                    case 4: request.setBloodType(v); break;
                    case 5: request.setLivingCondition(v); break;
                    default: request.setLiveWithParent(v); break;
                }
            }
        });
    }

    private void initProposal() {
        RelationshipProposal rp = member.getRelationshipProposal() != null ? member.getRelationshipProposal() : new RelationshipProposal();
        // The same age list is passed for both ends of the range. The chosen Option carries the
        // start in its value and the end in its text. Example: value 20 and text "30" set startAge
        // 20 and endAge 30.
        mBlockList.addItem2("年龄", rp.getAge(), configuration.getAges(), configuration.getAges(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                request.setStartAge(o.getValue());
                request.setEndAge(Integer.parseInt(o.getText()));
            }
        });
        // Height range works like the age range: start from the value, end parsed from the text.
        mBlockList.addItem2("身高", rp.getHeight(), configuration.getHeights(), configuration.getHeights(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                request.setStartHeight(o.getValue());
                request.setEndHeight(Integer.parseInt(o.getText()));
            }
        });
        // The partner's minimum education is a single value, unlike the two ranges above.
        mBlockList.addItem("最低学历", rp.getEducation(), configuration.getEducations(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                request.setLowestEducation(o.getValue());
            }
        });
        mBlockList.addItem("最低收入", rp.getSalary(), configuration.getSalarys(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                request.setLowestSalary(o.getValue());
            }
        });
        mBlockList.addItem("所在地", rp.getLocation(), configuration.getProvinces(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option o) {
                request.setRprLocationId(o.getValue());
            }
        });
    }
}
