/*
 * Exercises the identity-management and tenant repositories: accounts, tenant endpoints and
 * settings with soft deletion, groups with their capabilities, relations and memberships, tenants
 * and their events, tokens, sync log entries, licences, uploads and email actions. Each test saves
 * rows through the base class's helpers, using unique names and numbers so that rows from other
 * tests do not match, then checks finder contents and order, returned counts, and what deletes
 * leave behind. One test checks plain Java types instead: the capability sets in Capabilities and
 * the equality of GroupRelationPK. Another runs without a surrounding transaction, to show that
 * the modifying repository methods open their own.
 */
package com.welvaren.repository.idm;

import static org.junit.jupiter.api.Assertions.*;

import com.welvaren.domain.common.*;
import com.welvaren.domain.idm.*;
import com.welvaren.domain.idm.GroupRelation.GroupRelationPK;
import com.welvaren.domain.integration.*;
import com.welvaren.repository.RepositoryTest;
import com.welvaren.repository.common.ImageUploadRepository;
import com.welvaren.repository.common.LicenseRepository;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

class IdmRepositoriesTest extends RepositoryTest {

    @Autowired private AccountRepository accountRepository;
    @Autowired private AlfrescoEndpointRepository alfrescoEndpointRepository;
    @Autowired private DataSourceRepository dataSourceRepository;
    @Autowired private EndpointBasicAuthRepository endpointBasicAuthRepository;
    @Autowired private EndpointConfigurationRepository endpointConfigurationRepository;
    @Autowired private TenantConfigPropertyRepository tenantConfigPropertyRepository;
    @Autowired private GroupRepository groupRepository;
    @Autowired private GroupCapabilityRepository groupCapabilityRepository;
    @Autowired private GroupRelationRepository groupRelationRepository;
    @Autowired private UserGroupRepository userGroupRepository;
    @Autowired private TenantRepository tenantRepository;
    @Autowired private TenantEventRepository tenantEventRepository;
    @Autowired private MsmtTenantConfigRepository msmtTenantConfigRepository;
    @Autowired private MsmtUserToTenantMappingRepository msmtUserToTenantMappingRepository;
    @Autowired private PersistentTokenRepository persistentTokenRepository;
    @Autowired private SyncLogEntryRepository syncLogEntryRepository;
    @Autowired private LicenseRepository licenseRepository;
    @Autowired private ImageUploadRepository imageUploadRepository;
    @Autowired private UserEmailActionRepository userEmailActionRepository;

    /**
     * Across these tests, type 0 groups come back from the system-group finders and type 1 groups
     * from the functional ones. A null tenantId makes a group global.
     */
    private Group group(String name, Long tenantId, Integer type) {
        return save(Group.class, "name", name, "tenantId", tenantId, "type", type);
    }

    @Test
    void accountsAreFoundByServiceAndOwnerRenamedAndDeleted() {
        long owner = uniqueNumber();
        String service = unique("service");
        var driveA = save(UserAccount.class, "serviceId", service + "-drive-a", "ownerId", owner);
        var driveB = save(UserAccount.class, "serviceId", service + "-drive-b", "ownerId", owner);
        // This account has the same service id as driveA but another owner, so prefix searches for
        // owner skip it, while the rename by service id below still catches it.
        save(UserAccount.class, "serviceId", service + "-drive-a", "ownerId", owner + 1);

        // Both accounts start with service + "-drive" for owner, and the list keeps save order:
        // driveA, then driveB.
        assertEquals(List.of(driveA, driveB), accountRepository.findByServiceIdStartingWithAndOwnerId(service + "-drive", owner));
        assertEquals(List.of(driveB), accountRepository.findByServiceIdStartingWithAndServiceIdEndingWithAndOwnerId(service, "-b", owner));
        // Renaming by exact service id changes driveA and the other owner's account, hence 2 rows
        // under the new id.
        accountRepository.updateServiceId(service + "-drive-a", service + "-renamed");
        assertEquals(2, accountRepository.findAllByServiceId(service + "-renamed").size());
        accountRepository.deleteByServiceId(service + "-renamed");
        // The delete took both renamed rows, leaving driveB as owner's only account.
        assertEquals(1, accountRepository.findAllByOwnerId(owner).size());
    }

    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    void accountRenameAndDeleteOpenTheirOwnTransaction() {
        String service = unique("absent");
        accountRepository.updateServiceId(service, service + "-renamed");
        accountRepository.deleteByServiceId(service);
        assertTrue(accountRepository.findAllByServiceId(service).isEmpty());
    }

    @Test
    void tenantSettingsLeaveSoftDeletedRowsOutUnlessAskedAndAreHardDeletedByTenant() {
        long tenant = uniqueNumber();
        String name = unique("name");
        Date now = new Date();
        var endpoint = save(AlfrescoEndpoint.class, "tenantId", tenant, "secret", "secret");
        // A non-null deleted date marks a row as soft-deleted.
        save(AlfrescoEndpoint.class, "tenantId", tenant, "secret", "secret", "deleted", now);
        // This endpoint has no secret, so the finder of endpoints with a secret leaves it out.
        save(AlfrescoEndpoint.class, "tenantId", tenant);
        var dataSource = save(DataSource.class, "tenantId", tenant, "name", name);
        save(DataSource.class, "tenantId", tenant, "name", name, "deleted", now);
        var basicAuth = save(EndpointBasicAuth.class, "tenantId", tenant);
        var configuration = save(EndpointConfiguration.class, "tenantId", tenant, "deleted", now);
        var property = save(TenantConfigProperty.class, "tenantId", tenant, "propertyKey", "key");
        save(TenantConfigProperty.class, "tenantId", tenant, "propertyKey", "key", "deleted", now);

        // Two of the three endpoints are not soft-deleted; the IncludeDeleted variant returns all
        // three.
        assertEquals(2, alfrescoEndpointRepository.findByTenantId(tenant).size());
        assertEquals(3, alfrescoEndpointRepository.findByTenantIdIncludeDeleted(tenant).size());
        // Of the two endpoints with a secret, one is soft-deleted, so only endpoint is left.
        assertEquals(List.of(endpoint), alfrescoEndpointRepository.findWithSecretByTenantId(tenant));
        assertEquals(endpoint, alfrescoEndpointRepository.findActiveRepository(endpoint.getId(), tenant));
        assertEquals(List.of(dataSource), dataSourceRepository.findByTenantId(tenant));
        // Unlike findByTenantId, the name lookup also returns the soft-deleted data source.
        assertEquals(2, dataSourceRepository.findByNameAndTenantId(name, tenant).size());
        assertEquals(List.of(basicAuth), endpointBasicAuthRepository.findByTenantId(tenant));
        // The tenant's only configuration is soft-deleted, so nothing is found.
        assertTrue(endpointConfigurationRepository.findByTenantId(tenant).isEmpty());
        assertEquals(List.of(property), tenantConfigPropertyRepository.findByTenantIdAndKey(tenant, "key"));

        // These deletes are hard: the IncludeDeleted reads below find no rows, soft-deleted ones
        // included.
        alfrescoEndpointRepository.deleteByTenantId(tenant);
        dataSourceRepository.deleteByTenantId(tenant);
        tenantConfigPropertyRepository.deleteByTenantId(tenant);
        assertTrue(alfrescoEndpointRepository.findByTenantIdIncludeDeleted(tenant).isEmpty());
        assertTrue(dataSourceRepository.findByTenantIdIncludeDeleted(tenant).isEmpty());
        assertTrue(tenantConfigPropertyRepository.findByTenantIdIncludeDeleted(tenant).isEmpty());
    }

    @Test
    void groupsAreFoundByTypeTenantNameCapabilityAndExternalId() {
        long tenant = uniqueNumber();
        String name = unique("group");
        // systemB goes through the helper and then through the repository's own save.
        Group systemB = groupRepository.save(group("b " + name, tenant, 0));
        var systemA = group("a " + name, tenant, 0);
        var functional = group(name, tenant, 1);
        functional.setExternalId(name);
        var globalSystem = group(name, null, 0);
        var globalFunctional = group(name, null, 1);
        var child = group("child", null, 1);
        child.setExternalId("child " + name);
        // child hangs under systemA by parent id and is found below by its external id plus that
        // parent.
        child.setParentGroupId(systemA.getId());
        GroupCapability capability = groupCapabilityRepository.save(save(GroupCapability.class, "name", unique("capability")));
        systemA.setCapabilities(List.of(capability));
        globalSystem.setCapabilities(List.of(capability));
        functional.setCapabilities(List.of(capability));
        Date lastUpdate = new Date(1234567890123L);
        systemA.setLastUpdate(lastUpdate);

        // Sorted by name, "a ..." comes before "b ..." whatever the save order, and the tenant's
        // functional group is left out.
        assertEquals(List.of(systemA, systemB), groupRepository.findSystemGroupsByTenantId(tenant));
        assertEquals(List.of(functional), groupRepository.findFunctionalGroupsByTenantId(tenant));
        List<Group> systemNoTenant = groupRepository.findSystemGroupsNoTenantId();
        // Global groups from other tests may also be present, so only membership is checked.
        assertTrue(systemNoTenant.contains(globalSystem) && !systemNoTenant.contains(globalFunctional));
        // Three groups carry the capability, but only systemA is both a system group and in the
        // tenant.
        assertEquals(List.of(systemA), groupRepository.findSystemGroupsWithCapabilityAndTenantId(capability.getName(), tenant));
        // Among the groups with this exact name, only globalSystem is a type 0 group with no
        // tenant.
        assertEquals(List.of(globalSystem), groupRepository.findSystemGroupsWithNameAndNoTenantId(name));
        assertEquals(List.of(systemA), groupRepository.findSystemGroupsWithNameAndTenantId("a " + name, tenant));
        assertEquals(functional, groupRepository.findFunctionalGroupByExternalIdAndTenantId(name, tenant));
        assertEquals(child, groupRepository.findByExternalIdAndParentGroupId("child " + name, systemA.getId()));
        // The count matches the last update date exactly: one millisecond later gives 0.
        assertEquals(1L, groupRepository.getGroupCountByGroupIdAndLastUpdateDate(systemA.getId(), lastUpdate));
        assertEquals(0L, groupRepository.getGroupCountByGroupIdAndLastUpdateDate(systemA.getId(), new Date(lastUpdate.getTime() + 1)));
    }

    @Test
    void deletingTopLevelGroupsCountsThemAndKeepsTheirSubGroups() {
        // The child's parent is a new top-level group, and a second top-level group is made in
        // another tenant.
        var child = save(Group.class, "parentGroupId", group(unique("top"), null, 0).getId());
        group(unique("top"), uniqueNumber(), 1);
        // The expected count covers every top-level group in the table, not just the two made
        // here.
        long topLevel = groupRepository.findAll().stream().filter(g -> g.getParentGroupId() == null).count();

        assertEquals(topLevel, groupRepository.deleteAllGroupByParentIsNull());
        assertTrue(groupRepository.findAll().stream().noneMatch(g -> g.getParentGroupId() == null));
        // The child survives although its parent is gone, so the delete does not cascade to sub
        // groups.
        assertTrue(groupRepository.existsById(child.getId()));
    }

    @Test
    void capabilitiesRelationsAndMembershipsAreReadCountedAndDeleted() {
        var capability = save(GroupCapability.class, "name", unique("capability"));
        // These are three global functional groups. Group 0 has the capability and manages group
        // 1, and relations run from 0 to 1 and from 0 to 2.
        Group[] groups = {group("0", null, 1), group("1", null, 1), group("2", null, 1)};
        groups[0].setCapabilities(List.of(capability));
        groups[1].setManagerGroup(groups[0]);
        for (int[] relation : new int[][] {{0, 1}, {0, 2}}) {
            save(GroupRelation.class, "groupRelationPK", new GroupRelationPK(groups[relation[0]].getId(), groups[relation[1]].getId()));
        }
        var manager = user(UserStatus.ACTIVE);
        var member = user(UserStatus.ACTIVE);
        Long first = groups[0].getId();
        // Both users join group 0 only.
        for (User user : List.of(manager, member)) {
            userGroupRepository.save(save(UserGroup.class, "userGroupPK", new UserGroup.UserGroupPK(user.getId(), first)));
        }

        assertEquals(capability, groupCapabilityRepository.findGroupCapabilityByNameEquals(capability.getName()));
        assertEquals(Set.of(groups[1], groups[2]), Set.copyOf(groupRelationRepository.getRelatedGroups(first)));
        // Group 1 has no capability of its own. The name returned belongs to group 0, which is
        // group 1's manager and the first side of relation (0, 1).
        assertEquals(List.of(capability.getName()), groupRelationRepository.getGroupCapabilities(List.of(groups[1].getId())));
        assertEquals(2L, userGroupRepository.getCount(first));
        // manager belongs to group 0, which manages group 1 but not group 2, giving 1.
        assertEquals(1L, userGroupRepository.getManagerCount(manager.getId(), List.of(groups[1].getId(), groups[2].getId())));

        // This removes relation (0, 1) only; the delete by group below then removes (0, 2).
        groupRelationRepository.deleteAllWithRelatedGroup(groups[1].getId());
        assertEquals(List.of(groups[2]), groupRelationRepository.getRelatedGroups(first));
        groupRelationRepository.deleteAllWithGroup(first);
        assertTrue(groupRelationRepository.getRelatedGroups(first).isEmpty());
        // Removing member leaves manager in group 0, so the per-user count is 0 before the delete
        // of all users empties the group.
        userGroupRepository.deleteUserGroup(member.getId(), first);
        assertEquals(0L, userGroupRepository.getCount(member.getId(), first));
        userGroupRepository.deleteAllUsersForGroup(first);
        assertEquals(0L, userGroupRepository.getCount(first));
    }

    @Test
    void tenantsTheirEventsAndMsmtSettingsAreFoundAndDeleted() {
        String name = unique("tenant");
        // second gets an MSMT tenant id and goes through the repository's save; first has none.
        Tenant second = tenantRepository.save(save(Tenant.class, "name", name + "2", "msmtTenantId", uniqueNumber()));
        var first = save(Tenant.class, "name", name + "1");
        long tenantId = second.getId();
        var older = save(TenantEvent.class, "tenantId", tenantId, "eventTime", new Date(1000));
        var newer = save(TenantEvent.class, "tenantId", tenantId, "eventTime", new Date(2000));
        var config = save(MsMtTenantConfig.class, "tenantId", tenantId);
        var mapping = save(MsmtUserToTenantMapping.class, "userKey", unique("user"), "tenantId", tenantId);

        // Column 1 of each row holds the tenant name, and name1 is expected directly before name2.
        List<Object> names = tenantRepository.getTenants().stream().map(row -> row[1]).collect(Collectors.toList());
        assertEquals(names.indexOf(first.getName()) + 1, names.indexOf(second.getName()));
        assertEquals(second, tenantRepository.findOneByMsmtTenantId(second.getMsmtTenantId()));
        // An id that no tenant has gives null rather than an exception.
        assertNull(tenantRepository.findOneByMsmtTenantId(-1L));
        // Newest first: the event at 2000 precedes the one at 1000.
        assertEquals(List.of(newer, older), tenantEventRepository.findByTenantIdOrderByEventTimeDesc(tenantId));
        assertEquals(config, msmtTenantConfigRepository.findByTenantId(tenantId));
        assertEquals(mapping, msmtUserToTenantMappingRepository.findByUserKey(mapping.getUserKey()));
        // Both deletes go by tenant id, so the lookups by tenant and by user key then return null.
        msmtTenantConfigRepository.deleteByTenantId(tenantId);
        msmtUserToTenantMappingRepository.deleteByTenantId(tenantId);
        assertNull(msmtTenantConfigRepository.findByTenantId(tenantId));
        assertNull(msmtUserToTenantMappingRepository.findByUserKey(mapping.getUserKey()));
    }

    @Test
    void tokensSyncEntriesLicencesUploadsAndEmailActionsAreSavedFoundAndDeleted() {
        var user = user(UserStatus.ACTIVE);
        PersistentToken old = persistentTokenRepository.save(save(PersistentToken.class, "id", unique("series"), "user", user, "tokenDate", new Date(1000)));
        var recent = save(PersistentToken.class, "id", unique("series"), "user", user, "tokenDate", new Date());
        long tenant = uniqueNumber();
        String type = unique("sync");
        SyncLogEntry[] entries = new SyncLogEntry[3];
        for (int i = 0; i < entries.length; i++) {
            // entries[0] has the latest timestamp and each later entry is 1000 ms older, so
            // entries[2] is the oldest.
            entries[i] = save(SyncLogEntry.class, "type", type, "tenantId", tenant, "timeStamp", new Date(253402214400000L - 1000L * i));
        }
        licenseRepository.save(new License());
        ImageUpload upload = imageUploadRepository.save(new ImageUpload());
        UserEmailAction action = userEmailActionRepository.save(new UserEmailAction());

        assertEquals(Set.of(old, recent), Set.copyOf(persistentTokenRepository.findByUserId(user.getId())));
        // Among tokens dated before 2000 ms, old at 1000 qualifies and recent, dated now, does
        // not. Expired tokens from other tests may be included, so the delete count is compared
        // with this list's size.
        List<PersistentToken> expired = persistentTokenRepository.findByTokenDateBefore(new Date(2000));
        assertTrue(expired.contains(old) && !expired.contains(recent));
        assertEquals(expired.size(), persistentTokenRepository.deleteByTokenDateBefore(new Date(2000)));
        persistentTokenRepository.delete(recent);
        assertTrue(persistentTokenRepository.findByUserId(user.getId()).isEmpty());

        // In ascending timeStamp order the entries are entries[2], entries[1], entries[0], so page
        // 1 of size 1 is entries[1].
        assertEquals(List.of(entries[1]), syncLogEntryRepository.findByTenantId(tenant, PageRequest.of(1, 1, Sort.by("timeStamp"))));
        assertEquals(List.of(entries[0]), syncLogEntryRepository.findLatestSyncLogEntry(tenant, PageRequest.of(0, 1)).getContent());
        // Without the tenant filter, entries[0] must still be the latest entry in the whole table.
        assertEquals(List.of(entries[0]), syncLogEntryRepository.findLatestSyncLogEntry(PageRequest.of(0, 1)).getContent());
        assertEquals(List.of(upload, action), List.of(imageUploadRepository.getById(upload.getId()), userEmailActionRepository.getById(action.getId())));
        licenseRepository.deleteAll();
        assertEquals(0, licenseRepository.count());
    }

    @Test
    void capabilitySetsAndGroupRelationKeysFollowTheirRules() {
        Set<String> superUserOnly = Set.of(Capabilities.TENANT_MGMT, Capabilities.TENANT_MGMT_API, Capabilities.ACCESS_METRICS);
        // Removing the three super-user-only capabilities must change the super-user set and keep
        // UPLOAD_LICENSE, leaving exactly the tenant-admin set.
        Set<String> tenantAdmin = new HashSet<>(Capabilities.SUPER_USER_CAPABILITIES);
        assertTrue(tenantAdmin.removeAll(superUserOnly) && tenantAdmin.contains(Capabilities.UPLOAD_LICENSE));
        assertEquals(tenantAdmin, Capabilities.TENANT_ADMIN_CAPABILITIES);
        // ALL_CAPABILITIES holds 10 entries and equals the super-user set.
        assertEquals(10, Capabilities.ALL_CAPABILITIES.size());
        assertEquals(Capabilities.SUPER_USER_CAPABILITIES, Capabilities.ALL_CAPABILITIES);

        // Equal ids in the same order give equal keys and hash codes. Swapping the two ids gives a
        // different key, and comparing with null gives false.
        GroupRelationPK key = new GroupRelationPK(1L, 2L);
        assertEquals(key, new GroupRelationPK(1L, 2L));
        assertEquals(key.hashCode(), new GroupRelationPK(1L, 2L).hashCode());
        assertFalse(key.equals(new GroupRelationPK(2L, 1L)) || key.equals(null));
    }
}
