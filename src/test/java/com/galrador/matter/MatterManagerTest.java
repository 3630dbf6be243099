package com.galrador.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrador.ShadowMMKV;
import com.galrador.bean.Group;
import com.galrador.common.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** Job 8: the cloud's node-group answer is kept per signed-in user and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class MatterManagerTest {

    @Test
    public void groupsResponseIsStoredForTheUser() {
        UserPrefs.INSTANCE.setUserId("u1");
        MatterManager.userId = null;

        boolean found = MatterManager.getInstance().processGroupsResponse(
                "{\"groups\":[{\"group_id\":\"g1\",\"group_name\":\"Home\",\"fabric_id\":\"f9\","
                        + "\"is_matter\":true,\"nodes\":[\"n1\",\"n2\"]}],\"next_id\":\"\"}");

        assertTrue(found);
        assertEquals("u1", MatterManager.getUserId());
        HashMap<String, Group> stored = MatterManager.loadGroups();
        assertEquals("f9", stored.get("g1").getFabricId());
        assertTrue(stored.get("g1").isMatter());
    }
}
