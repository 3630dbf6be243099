/*
 * Exercises MatterManager's handling of the cloud's groups answer with MMKV shadowed. Each test
 * sets a user in UserPrefs and clears the static MatterManager.userId first; the stored keys carry
 * that user id. processGroupsResponse parses the JSON. Its groups can then be read with loadGroups
 * or made the current group by saveCurrentGroupInfo. handleGroupsResponse is checked only with a
 * response marked unsuccessful, which must end in onFailure.
 */
package com.galrador.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrador.ShadowMMKV;
import com.galrador.bean.ApiResponse;
import com.galrador.bean.Group;
import com.galrador.common.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.matter.SyncCallback;
import app.util.MmkvStore;

/** The cloud's node-group answer is kept per signed-in user and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class MatterManagerTest {

    @Test
    public void groupsResponseIsStoredForTheUser() {
        UserPrefs.INSTANCE.setUserId("u1");
        // Static state can outlive a single test, so it is cleared here; the assertion below
        // expects getUserId to return u1.
        MatterManager.userId = null;

        // The answer holds one matter group, g1, on fabric f9 with two nodes; the call is expected
        // to return true for it.
        boolean found = MatterManager.getInstance().processGroupsResponse(
                "{\"groups\":[{\"group_id\":\"g1\",\"group_name\":\"Home\",\"fabric_id\":\"f9\","
                        + "\"is_matter\":true,\"nodes\":[\"n1\",\"n2\"]}],\"next_id\":\"\"}");

        assertTrue(found);
        assertEquals("u1", MatterManager.getUserId());
        // Groups come back keyed by group id.
        HashMap<String, Group> stored = MatterManager.loadGroups();
        assertEquals("f9", stored.get("g1").getFabricId());
        assertTrue(stored.get("g1").isMatter());
    }

    @Test
    public void groupFromTheCloudAnswerIsSavedAsCurrent() {
        UserPrefs.INSTANCE.setUserId("u2");
        MatterManager.userId = null;
        MatterManager manager = MatterManager.getInstance();
        // The singleton's group map can keep groups from another test, so it is emptied first;
        // otherwise g1 could still be present when the current group is saved.
        manager.groups.clear();
        // a group read from the groups answer carries no fabric details
        manager.processGroupsResponse("{\"groups\":[{\"group_id\":\"g2\",\"group_name\":\"Flat\","
                + "\"fabric_id\":\"f2\",\"is_matter\":true,\"nodes\":[]}],\"next_id\":\"\"}");

        manager.saveCurrentGroupInfo();

        // Both keys are a fixed prefix followed by the user id, so each user has their own current
        // group.
        assertEquals("g2", MmkvStore.getInstance().getString("current_group_id" + MatterManager.getUserId()));
        assertEquals("f2", MmkvStore.getInstance().getString("current_fabric_id" + MatterManager.getUserId()));
    }

    @Test
    public void unsuccessfulGroupsAnswerEndsTheSyncWithAFailure() throws Throwable {
        // Stays null until either callback runs, so the assertion also catches the case where no
        // callback comes at all.
        String[] heard = {null};
        ApiResponse response = new ApiResponse();
        response.isSuccessful = false;

        // Called with a null first argument; only the response's isSuccessful flag is set.
        MatterManager.getInstance().handleGroupsResponse(null, new SyncCallback() {
            @Override public void onSuccess() { heard[0] = "success"; }
            @Override public void onFailure(int failureType, String additionalInfo) { heard[0] = "failure"; }
        }, response);

        assertEquals("failure", heard[0]);
    }
}
