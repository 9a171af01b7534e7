/*
 * Tests access rules, their folder tree, access point creation, and the vehicle and guest bindings
 * of rules through the REST helpers. Folder ids are generated by the database, so data() inserts
 * each folder and reads its id back by its unique name before the tests run. All names end in "18"
 * so the name filters and lookups match only this class's rows. Most rules are created in the site
 * folder through newRule. Operator restrictions are switched on directly on the
 * AclRestrictionsCache bean, and each restricted operator is then called with its own token.
 */
package com.dralevel.proxy;

import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Access rules and their folders, access point creation, and the access rule bindings of vehicles and guests. */
class AccessRuleRestTest extends ProxyTestBase {

    /** Folders of level-3 rules: the root of the level (seeded by dbtool) > site > floor. */
    private static long root;
    /**
     * Filled in data() from the generated ids of the "Site 18" and "Floor 18" folders.
     */
    private static long site;
    private static long floor;

    @BeforeAll
    static void data() throws Exception {
        // The root is the level folder with PARENT_ID 0. Site and floor use the same POWERIDX, so
        // they share its level.
        root = number("SELECT ID FROM ruledeps WHERE PARENT_ID = 0 AND POWERIDX = 13");
        // The ? is bound to root. The insert returns no id, so the next line reads it back by
        // name.
        update("INSERT INTO ruledeps (NAME, PARENT_ID, POWERIDX) VALUES ('Site 18', ?, 13)", root);
        site = number("SELECT ID FROM ruledeps WHERE NAME = 'Site 18'");
        update("INSERT INTO ruledeps (NAME, PARENT_ID, POWERIDX) VALUES ('Floor 18', ?, 13)", site);
        floor = number("SELECT ID FROM ruledeps WHERE NAME = 'Floor 18'");
        // Device folder 18100 with door 18101, used for rule access points and for access point
        // creation.
        update("INSERT INTO devices (ID, PARENT_ID, TYPE, NAME) VALUES (18100, 0, 'GROUP', 'Wing 18'), "
                + "(18101, 18100, 'DEVICE', 'Door 18')");
        // The guest test refers to this document by name as its docType.
        update("INSERT INTO documents (NAME, IS_DEFAULT) VALUES ('ID card 18', 0)");
    }

    @Test
    void accessRuleIsCreatedListedUpdatedAndDeleted() throws Exception {
        // One access point is given by id. The other has only a name and a folder, so it is
        // created on the fly.
        JsonNode created = ok(post("/accessrules", "{\"name\":\"Day 18\",\"description\":\"working hours\","
                + "\"startDate\":\"2026-01-01\",\"endDate\":\"2026-12-31\",\"level\":3,"
                + "\"accessPoints\":[{\"id\":18101},{\"name\":\"Gate 18\",\"folderId\":18100}]}"));
        long id = created.get("id").asLong();
        // without a folder the rule goes to the root folder of its level
        assertEquals(root, created.get("folderId").asLong());
        // the access point without id is created in its folder and bound to the rule with the given one
        JsonNode points = ok(get("/bindings/accessrules-accesspoints?accessRuleId=" + id));
        assertEquals(2, points.size());
        List<Object> names = new ArrayList<>();
        for (JsonNode point : points) {
            names.add(value("SELECT NAME FROM devices WHERE ID = ? AND PARENT_ID = 18100", point.get("accessPointId").asLong()));
        }
        // Sorted because the order of the bindings is not fixed.
        assertEquals(List.of("Door 18", "Gate 18"), names.stream().sorted().toList());

        // "day 18" finds "Day 18", so the name filter ignores case. %5B and %5D are "[" and "]",
        // and GTE on 2026-01-01 includes the rule's own start date.
        JsonNode listed = ok(get("/accessrules?name=day%2018&level=3&startDate%5BGTE%5D=2026-01-01"));
        assertEquals(1, listed.size());
        assertEquals("working hours", listed.get(0).get("description").asText());
        // LT is strict, so a rule ending on 2026-12-31 is excluded.
        assertEquals(0, ok(get("/accessrules?name=day%2018&endDate%5BLT%5D=2026-12-31")).size());

        // The access point list in a PUT replaces the bindings, leaving one (checked below).
        // Fields left out keep their values.
        JsonNode updated = ok(call("PUT", "/accessrules/" + id, writer,
                "{\"name\":\"Day shift 18\",\"endDate\":\"2027-06-30\",\"accessPoints\":[{\"id\":18101}]}"));
        assertEquals("Day shift 18", updated.get("name").asText());
        assertEquals("2027-06-30", ok(get("/accessrules/" + id)).get("endDate").asText());
        assertEquals(1, ok(get("/bindings/accessrules-accesspoints?accessRuleId=" + id)).size());

        // The new end date is before the kept start date of 2026-01-01.
        Response backwards = call("PUT", "/accessrules/" + id, writer, "{\"endDate\":\"2025-01-01\"}");
        assertEquals(422, backwards.status());
        assertEquals("proxy.access_rule_end_before_start", backwards.body().get("keys").get(0).asText());
        Response invalid = post("/accessrules", "{\"name\":\"Bad 18\",\"startDate\":\"2026-01-01\",\"endDate\":\"2026-02-01\",\"level\":7}");
        assertEquals(422, invalid.status());
        assertEquals("proxy.access_rule_incorrect_level", invalid.body().get("keys").get(0).asText());

        // The row stays in place with STATUS DELETED, but the API then answers 404.
        assertEquals(204, post("/accessrules/" + id + "/delete", null).status());
        assertEquals(404, get("/accessrules/" + id).status());
        assertEquals("DELETED", value("SELECT STATUS FROM accessrules WHERE ID = ?", id));
    }

    @Test
    void foldersFormAHierarchyTheRulesAreListedAndCountedIn() throws Exception {
        // the roots of the levels are not listed
        assertEquals("[{\"id\":" + floor + ",\"parentId\":" + site + ",\"name\":\"Floor 18\",\"level\":3}]",
                ok(get("/accessrules/hierarchy?parentId=" + site)).toString());
        // The name search ignores case. The site's parentId is the root, though the root itself is
        // never listed.
        JsonNode sites = ok(get("/accessrules/hierarchy?name=site%2018"));
        assertEquals(List.of(site), ids(sites));
        assertEquals(root, sites.get(0).get("parentId").asLong());

        long rule = ok(post("/accessrules", "{\"name\":\"Night 18\",\"startDate\":\"2026-01-01\",\"endDate\":\"2026-12-31\","
                + "\"level\":3,\"folderId\":" + floor + "}")).get("id").asLong();
        // The rule sits in floor, below site, so only the recursive search from site finds it.
        assertEquals(List.of(rule), ids(ok(get("/accessrules?name=night%2018&folderId=" + site + "&isRecursive=true"))));
        assertEquals(0, ok(get("/accessrules?name=night%2018&folderId=" + site)).size());
        assertEquals("[{\"groupByField\":" + floor + ",\"accessRuleCount\":1}]",
                ok(get("/accessrules/count?folderId=" + floor + "&groupBy=folderId")).toString());
        // An unknown groupBy value is a 400 request error, not a 422.
        assertEquals(400, get("/accessrules/count?groupBy=colour").status());

        // A level 2 rule cannot go into a level-3 folder.
        Response mismatch = post("/accessrules", "{\"name\":\"Level 2 18\",\"startDate\":\"2026-01-01\","
                + "\"endDate\":\"2026-12-31\",\"level\":2,\"folderId\":" + floor + "}");
        assertEquals(422, mismatch.status());
        assertEquals("proxy.access_rule_folder_level_mismatch", mismatch.body().get("keys").get(0).asText());
    }

    @Test
    void accessPointIsCreatedInAFolder() throws Exception {
        JsonNode created = ok(post("/accesspoints", "{\"name\":\"Turnstile 18\",\"folderId\":18100}"));
        assertEquals("Turnstile 18", ok(get("/accesspoints/" + created.get("id").asLong())).get("name").asText());
        // value() returns whatever Number subtype the driver gives, hence the longValue()
        // conversion.
        assertEquals(18100L, ((Number) value("SELECT PARENT_ID FROM devices WHERE ID = ?", created.get("id").asLong())).longValue());

        Response unknownFolder = post("/accesspoints", "{\"name\":\"Nowhere 18\",\"folderId\":18999}");
        assertEquals(422, unknownFolder.status());
        assertEquals("proxy.access_point_unknown_folder", unknownFolder.body().get("keys").get(0).asText());
    }

    @Test
    void vehicleAccessRulesAreAssignedListedAndUnassigned() throws Exception {
        long rule = newRule("Garage 18");
        long vehicle = ok(post("/vehicles/official", "{\"lpNumber\":\"K018KK18\"}")).get("id").asLong();

        assertEquals(204, post("/bindings/vehicles-accessrules", "[{\"vehicleId\":" + vehicle + ",\"accessruleId\":" + rule + "}]").status());
        assertEquals("[{\"vehicleId\":" + vehicle + ",\"accessruleId\":" + rule + "}]",
                ok(get("/bindings/vehicles-accessrules?accessruleId=" + rule)).toString());
        // A rule bound to a vehicle cannot be deleted.
        Response assigned = post("/accessrules/" + rule + "/delete", null);
        assertEquals(422, assigned.status());
        assertEquals("proxy.access_rule_assigned_personal", assigned.body().get("keys").get(0).asText());

        assertEquals(204, post("/bindings/vehicles-accessrules/delete", "[{\"vehicleId\":" + vehicle + ",\"accessruleId\":" + rule + "}]").status());
        assertEquals(0, ok(get("/bindings/vehicles-accessrules?accessruleId=" + rule)).size());
        // Rule 18999 does not exist, so nothing is bound.
        Response unknown = post("/bindings/vehicles-accessrules", "[{\"vehicleId\":" + vehicle + ",\"accessruleId\":18999}]");
        assertEquals(422, unknown.status());
        assertEquals("proxy.access_rule_ids_not_found", unknown.body().get("keys").get(0).asText());
    }

    @Test
    void guestAccessRulesAreAssignedListedAndUnassigned() throws Exception {
        // Only the rule with GUEST = 1 may be given to guests. closed keeps its default.
        long rule = newRule("Visitors 18");
        long closed = newRule("Staff only 18");
        // which rules guests may have is set in the access-control system
        update("UPDATE accessrules SET GUEST = 1 WHERE ID = ?", rule);
        long card = ok(post("/guestcards", "{\"name\":\"Guest card 18\",\"value\":\"18A0B0\"}")).get("id").asLong();
        // The guest is created on the card, with the document type seeded in data().
        long guest = ok(post("/guests/guestcards/assign", "[{\"guestCardId\":" + card
                + ",\"guestInfo\":{\"name\":\"Visitor 18\",\"docType\":\"ID card 18\"}}]")).get(0).get("id").asLong();

        String binding = "[{\"guestId\":" + guest + ",\"accessRuleId\":" + rule + "}]";
        assertEquals(204, post("/bindings/guests-accessrules", binding).status());
        // The GET returns exactly the posted JSON.
        assertEquals(binding, ok(get("/bindings/guests-accessrules?guestId=" + guest)).toString());
        Response inaccessible = post("/bindings/guests-accessrules", "[{\"guestId\":" + guest + ",\"accessRuleId\":" + closed + "}]");
        assertEquals(422, inaccessible.status());
        assertEquals("proxy.access_rule_inaccessible", inaccessible.body().get("keys").get(0).asText());

        assertEquals(204, post("/bindings/guests-accessrules/delete", binding).status());
        assertEquals(0, ok(get("/bindings/guests-accessrules?guestId=" + guest)).size());
        // Removing a binding that no longer exists is an error, not a no-op.
        assertEquals(422, post("/bindings/guests-accessrules/delete", binding).status());
    }

    @Test
    void operatorRestrictedToItsRulesSeesOnlyThem() throws Exception {
        long own = newRule("Own 18");
        long other = newRule("Other 18");
        // Operator 18300 is allowed only own, and only once the RULES restriction is on.
        update("INSERT INTO userrules (USER_ID, RULE_ID) VALUES (18300, ?)", own);
        context.getBean(AclRestrictionsCache.class).enableRestrictions(18300L, Set.of(AclRestriction.RULES));
        // The ids go as one comma-separated value. sortBy=id gives the order the assertions
        // expect.
        String query = "/accessrules?id=" + own + "," + other + "&sortBy=id";

        // The operator's own token sees only its rule, while the default get() sees both.
        assertEquals(List.of(own), ids(ok(call("GET", query, token(18300), null))));
        assertEquals(List.of(own, other), ids(ok(get(query))));
    }

    @Test
    void operatorRestrictedToItsRuleFoldersGetsTheDefaultRuleOfThemForANewVehicle() throws Exception {
        // the rule's id far from the folders' ones
        update("INSERT INTO accessrules (ID, NAME, RULETYPE, POWERIDX, STATUS) VALUES (18400, 'Default 18', 'NORMAL', 13, 'AVAILABLE')");
        // Rule 18400 belongs to folder site, which operator 18301 may use under the RULES_FOLDERS
        // restriction.
        update("INSERT INTO deprulebindings (DEP_ID, RULE_ID) VALUES (?, 18400)", site);
        update("INSERT INTO userruledeps (USER_ID, DEP_ID) VALUES (18301, ?)", site);
        context.getBean(AclRestrictionsCache.class).enableRestrictions(18301L, Set.of(AclRestriction.RULES_FOLDERS));
        // ID_DEFAULT_RULE makes new vehicles get rule 18400. The finally block removes it so later
        // vehicles, such as the one in the vehicle test, are not bound to it.
        update("INSERT INTO parami (NAME, PARAMVALUE) VALUES ('ID_DEFAULT_RULE', 18400)");
        try {
            // The token also carries the employees write permission needed to create a vehicle.
            long vehicle = ok(call("POST", "/vehicles/official", token(18301, "root.system.employees:w"),
                    "{\"lpNumber\":\"D018DD18\"}")).get("id").asLong();
            assertEquals("[{\"vehicleId\":" + vehicle + ",\"accessruleId\":18400}]",
                    ok(get("/bindings/vehicles-accessrules?vehicleId=" + vehicle)).toString());
        } finally {
            update("DELETE FROM parami WHERE NAME = 'ID_DEFAULT_RULE'");
        }
    }

    /**
     * Creates a level-3 rule in the site folder, valid through 2026, and returns its id.
     */
    private static long newRule(String name) throws Exception {
        return ok(post("/accessrules", "{\"name\":\"" + name + "\",\"startDate\":\"2026-01-01\",\"endDate\":\"2026-12-31\","
                + "\"level\":3,\"folderId\":" + site + "}")).get("id").asLong();
    }

    private static long number(String sql) throws Exception {
        return ((Number) value(sql)).longValue();
    }

    /**
     * Keeps the response order, so comparisons with List.of also check the order.
     */
    private static List<Long> ids(JsonNode array) {
        List<Long> ids = new ArrayList<>();
        array.forEach(node -> ids.add(node.get("id").asLong()));
        return ids;
    }
}
