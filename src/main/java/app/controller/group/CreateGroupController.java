/*
 * Handles clicks on the group-creation screen. The return button closes the activity. The commit
 * button checks the entered group name, shows a loading dialog and asks JMessageClient to create
 * the group. The asynchronous callback closes the dialog, then either opens the chat for the new
 * group or shows an error toast.
 */
package app.controller.group;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;

import io.jchat.android.activity.CreateGroupActivity;
import io.jchat.android.view.CreateGroupView;

import app.res.JChatIdRes;
import app.res.StringResources;
import app.ui.ErrorToasts;
import app.ui.LoadingDialogs;

public class CreateGroupController implements View.OnClickListener {

    private Dialog loadingDialog = null;
    private CreateGroupView createGroupView;
    private CreateGroupActivity createGroupActivity;
    /**
     * Kept as a field so the callback can pass the same name to startChatActivity.
     */
    private String groupName;

    public CreateGroupController(CreateGroupView createGroupView, CreateGroupActivity createGroupActivity) {
        this.createGroupView = createGroupView;
        this.createGroupActivity = createGroupActivity;
        initViews();
    }

    private void initViews() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == JChatIdRes.creat_group_return_btn) {
            this.createGroupActivity.finish();
        } else if (id == JChatIdRes.jmui_commit_btn) {
            groupName = this.createGroupView.getGroupName();
            // Only the exact empty string is rejected, before any dialog or request; a name made
            // of spaces still goes through.
            if (groupName.equals("")) {
                this.createGroupView.groupNameError(this.createGroupActivity);
                return;
            }
            loadingDialog = LoadingDialogs.createLoadingDialog(this.createGroupActivity, this
                    .createGroupActivity.getString(StringResources.creating_hint));
            loadingDialog.show();
            // Sends an empty description; the callback dismisses the dialog created just above
            // before it looks at the result.
            JMessageClient.createGroup(groupName, "", new CreateGroupCallback() {
                @Override
                public void gotResult(int status, String desc, long groupId) {
                    loadingDialog.dismiss();
                    // Status 0 means success and groupId is the new group; any other status is
                    // shown as a toast and logged.
                    if (status == 0) {
                        createGroupActivity.startChatActivity(groupId, groupName);
                    } else {
                        ErrorToasts.showError(createGroupActivity, status, false);
                        Log.i("CreateGroupController", "status : " + status);
                    }
                }
            });
        }
    }
}
