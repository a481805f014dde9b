/*
 * Exercises the runtime and reporting repositories: the lock, process and delete cycle of event
 * rows, report definition listings, content renditions, decision audits, checklist orders, saved
 * forms, document and email templates, app-group links, data models, script files and user
 * filters. Each test saves rows through the base class's helpers with unique keys, then checks
 * what finders return, in what order, and the counts that updates and deletes report. The event
 * test follows the order the lock methods need: lock a block, read it back, mark rows processed,
 * take over expired locks, then delete processed rows.
 */
package com.welvaren.repository.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.welvaren.domain.idm.*;
import com.welvaren.domain.reporting.*;
import com.welvaren.domain.runtime.*;
import com.welvaren.repository.RepositoryTest;
import com.welvaren.repository.reporting.ActivitiEventRepository;
import com.welvaren.repository.reporting.ReportDefinitionRepository;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

class RuntimeRepositoriesTest extends RepositoryTest {

    @Autowired private ActivitiEventRepository activitiEventRepository;
    @Autowired private ReportDefinitionRepository reportDefinitionRepository;
    @Autowired private ContentRenditionRepository contentRenditionRepository;
    @Autowired private DecisionAuditRepository decisionAuditRepository;
    @Autowired private ChecklistOrderRepository checklistOrderRepository;
    @Autowired private SavedFormRepository savedFormRepository;
    @Autowired private ProcessedActivitiEventRepository processedActivitiEventRepository;
    @Autowired private DocumentTemplateRepository documentTemplateRepository;
    @Autowired private RuntimeDocumentTemplateRepository runtimeDocumentTemplateRepository;
    @Autowired private EmailTemplateRepository emailTemplateRepository;
    @Autowired private RuntimeAppGroupRepository runtimeAppGroupRepository;
    @Autowired private RuntimeDataModelRepository runtimeDataModelRepository;
    @Autowired private RuntimeScriptFileRepository runtimeScriptFileRepository;
    @Autowired private UserFilterRepository userFilterRepository;

    @Test
    void eventsAreLockedSkippingOtherOwnersProcessedTakenOverAndDeleted() {
        ActivitiEvent[] events = new ActivitiEvent[4];
        for (int i = 0; i < events.length; i++) {
            // All four events start unprocessed and unlocked.
            events[i] = save(ActivitiEvent.class, "isProcessed", 0);
        }
        List<ActivitiEvent> lockable = activitiEventRepository.findLockableEventsOrderByLogNr(Pageable.unpaged());
        // The last four lockable events are these, in save order, so log numbers grow with each
        // save.
        assertEquals(List.of(events), lockable.subList(lockable.size() - 4, lockable.size()));
        // events[1] now holds another owner's lock, set at 1000 ms.
        events[1].setLockOwner("other");
        events[1].setLockTime(new Date(1000));
        Long lower = events[0].getLogNr();
        Long upper = events[3].getLogNr();
        String owner = unique("owner");

        // Between events[0] and events[3], events[1] is skipped as another owner's and events[3]
        // is not locked either. The block therefore runs from lower up to but not including upper,
        // giving events[0] and events[2].
        assertEquals(2, activitiEventRepository.lockBlockOfEvents(owner, new Date(), lower, upper));
        assertEquals(List.of(events[0], events[2]), activitiEventRepository.findLockedEvents(owner, lower, upper));
        // Marking returns 1 the first time and 0 once the event is already processed. events[3] is
        // marked even though it was never locked.
        assertEquals(1, activitiEventRepository.markEventAsProcessed(events[2].getLogNr()));
        assertEquals(0, activitiEventRepository.markEventAsProcessed(events[2].getLogNr()));
        assertEquals(1, activitiEventRepository.markEventAsProcessed(events[3].getLogNr()));
        String successor = unique("successor");
        // Locks older than 2000 ms move to successor: events[1], locked at 1000, qualifies, while
        // events[0], locked now, does not. Rows from other tests may be taken too, so the count is
        // compared with the list size.
        int taken = activitiEventRepository.lockExpiredEvents(successor, new Date(), new Date(2000));
        List<ActivitiEvent> takenOver = activitiEventRepository.findExpiredLockedEvents(successor);
        assertEquals(taken, takenOver.size());
        assertTrue(takenOver.contains(events[1]) && !takenOver.contains(events[0]));

        List<ActivitiEvent> processed = activitiEventRepository.findProcessedEvents(Pageable.unpaged());
        // Processed events come in log order, with events[2] directly before events[3].
        assertEquals(processed.indexOf(events[2]) + 1, processed.indexOf(events[3]));
        assertEquals(1, activitiEventRepository.deleteProcessedEvent(events[2].getLogNr()));
        // After events[2] is removed on its own, the bulk delete removes every other processed
        // row.
        assertEquals(processed.size() - 1, activitiEventRepository.deleteAllProcessedEvents());
        assertTrue(activitiEventRepository.findProcessedEvents(Pageable.unpaged()).isEmpty());
    }

    @Test
    void reportDefinitionsAreListedByUserAndAppWithReportTypeInEveryApp() {
        long user = uniqueNumber();
        // inApp is in app 1 with a generator id, everyApp is a report type in app 2, and the third
        // is a process type in app 2.
        var inApp = save(ReportDefinition.class, "name", "b", "userId", user, "appId", 1L, "type", "process", "reportGeneratorId", 7L);
        var everyApp = save(ReportDefinition.class, "name", "a", "userId", user, "appId", 2L, "type", "report");
        save(ReportDefinition.class, "name", "c", "userId", user, "appId", 2L, "type", "process");

        List<Object[]> all = reportDefinitionRepository.findReportDefinitions(user);
        // Column 1 holds the name, and rows are sorted by it.
        assertEquals(List.of("a", "b", "c"), all.stream().map(row -> row[1]).collect(Collectors.toList()));
        // For app 1 the list holds inApp and also everyApp from app 2, because its type is report;
        // the process definition of app 2 is left out.
        List<Object[]> app = reportDefinitionRepository.findUserAppReportDefinitions(user, 1L);
        assertEquals(2, app.size());
        // Rows hold id, name and report generator id, which is null when none was set.
        assertArrayEquals(new Object[] {everyApp.getId(), "a", null}, app.get(0));
        assertArrayEquals(new Object[] {inApp.getId(), "b", 7L}, app.get(1));
    }

    @Test
    void renditionsAreFoundByContentKeepTheirStatusByOrdinalAndRefuseLongValues() {
        long content = uniqueNumber();
        var thumbnail = contentRenditionRepository.save(save(ContentRendition.class, "contentId", content, "renditionType", "thumbnail",
                "status", ContentRenditionStatus.PROCESSING));
        save(ContentRendition.class, "contentId", content, "renditionType", "preview");
        // Flushing and clearing makes the reads below load from the database.
        flushAndClear();

        assertEquals(2, contentRenditionRepository.findByContentId(content).size());
        ContentRendition found = contentRenditionRepository.findByContentIdAndRenditionType(content, "thumbnail");
        // The status value is read with Turkish as the default locale, where a locale-dependent
        // lower-casing of "PROCESSING" would not give "processing". The old locale is restored
        // before the assert so that a failure does not leak it.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        String value = found.getStatus().value();
        Locale.setDefault(locale);
        assertEquals("processing", value);
        // The native query shows that PROCESSING is stored as its ordinal, 1.
        assertEquals(1, ((Number) entityManager.createNativeQuery("select status from CONTENT_RENDITION where id = ?1")
                .setParameter(1, thumbnail.getId()).getSingleResult()).intValue());

        // A 256-character value in either column fails bean validation at flush. Clearing discards
        // the invalid entity so the next round starts clean.
        for (String property : List.of("renditionType", "contentStoreId")) {
            save(ContentRendition.class, property, "x".repeat(256));
            assertThrows(ConstraintViolationException.class, entityManager::flush);
            entityManager.clear();
        }
    }

    @Test
    void auditsChecklistOrdersSavedFormsAndProcessedEventsAreFound() {
        String key = unique("key");
        var audit = save(DecisionAudit.class, "decisionKey", key, "dmnDeploymentId", 5L);
        String task = unique("task");
        var order = save(ChecklistOrder.class, "taskId", task);
        // Two saved forms share a task and form, at 1000 and 2000 ms, and the finder returns the
        // newer first.
        var older = save(SavedForm.class, "taskId", task, "formId", 1L, "savedDateTime", new Date(1000));
        var newer = save(SavedForm.class, "taskId", task, "formId", 1L, "savedDateTime", new Date(2000));
        var event = processedActivitiEventRepository.save(new ProcessedActivitiEvent());

        assertEquals(List.of(audit), decisionAuditRepository.findByDecisionKeyAndDmnDeploymentId(key, 5L));
        assertEquals(order, checklistOrderRepository.findByTaskId(task));
        assertEquals(List.of(newer, older), savedFormRepository.findByTaskIdAndFormIdOrderBySavedDateTimeDesc(task, 1L));
        assertEquals(2, savedFormRepository.countByTaskIdAndFormId(task, 1L));
        assertEquals(event, processedActivitiEventRepository.findById(event.getId()).get());
    }

    @Test
    void documentAndEmailTemplatesAreFoundCountedAndDeletedByTenant() {
        long tenant = uniqueNumber();
        var invoice = save(DocumentTemplate.class, "tenantId", tenant, "name", "Invoice");
        save(DocumentTemplate.class, "tenantId", tenant, "name", "Order");
        save(DocumentTemplate.class, "tenantId", tenant, "name", "old invoice");
        var runtimeTemplate = save(RuntimeDocumentTemplate.class, "tenantId", tenant);
        var welcome = save(EmailTemplate.class, "tenantId", tenant, "name", "Welcome");
        var reminder = save(EmailTemplate.class, "tenantId", tenant, "name", "Reminder");
        var taskAssigned = save(EmailTemplate.class, "tenantId", tenant, "name", "Task assigned", "systemTemplateId", "task");
        var alert = save(EmailTemplate.class, "tenantId", tenant, "name", "Alert", "systemTemplateId", "alert");

        // A page of size 2 takes two of the tenant's three document templates.
        assertEquals(2, documentTemplateRepository.findByTenantId(tenant, PageRequest.of(0, 2)).size());
        // The case-insensitive search for "INVOICE" matches "Invoice" and "old invoice".
        assertEquals(2, documentTemplateRepository.findByTenantIdAndNameContainingIgnoreCase(tenant, "INVOICE", ALL).size());
        assertEquals(3L, documentTemplateRepository.countByTenantId(tenant));
        assertEquals(3L, documentTemplateRepository.deleteByTenantId(tenant));
        assertEquals(List.of(runtimeTemplate), runtimeDocumentTemplateRepository.findByTenantId(tenant));
        assertEquals(1L, runtimeDocumentTemplateRepository.deleteByTenantId(tenant));

        // Templates without a system id are welcome and reminder. Sorting the other two by name
        // puts "Alert" before "Task assigned".
        assertEquals(Set.of(welcome, reminder), Set.copyOf(emailTemplateRepository.findByTenantIdAndSystemTemplateIdIsNull(tenant)));
        assertEquals(List.of(alert, taskAssigned), emailTemplateRepository.findByTenantIdAndSystemTemplateIdIsNotNull(tenant, Sort.by("name")));
        // Only "Reminder" contains "mind" ignoring case, and it has no system id.
        assertEquals(List.of(reminder), emailTemplateRepository.findByTenantIdAndNameContainingIgnoreCaseAndSystemTemplateIdIsNull(tenant, "MIND", ALL));
        assertEquals(2L, emailTemplateRepository.countByTenantIdAndSystemTemplateIdIsNotNull(tenant));
        // The tenant delete removes all four templates, system ones included.
        assertEquals(4L, emailTemplateRepository.deleteByTenantId(tenant));
    }

    @Test
    void appGroupsDataModelsAndScriptFilesAreFoundAndDeletedKeepingTenantAndTenantlessRowsApart() {
        var group = save(Group.class);
        var app = save(RuntimeAppDefinition.class);
        var otherApp = save(RuntimeAppDefinition.class);
        var link = save(RuntimeAppGroup.class, "group", group, "appDefinition", app);
        var otherLink = save(RuntimeAppGroup.class, "group", group, "appDefinition", otherApp);
        // The data model's deployment id is otherApp's id, while its definition id is app's.
        var dataModel = save(RuntimeDataModel.class, "appDeploymentId", otherApp.getId(), "appDefinitionId", app.getId());

        assertEquals(link, runtimeAppGroupRepository.findByGroupAndAppDefinition(group, app));
        assertEquals(otherLink, runtimeAppGroupRepository.findByGroupAndAppDefinitionId(group, otherApp.getId()));
        assertEquals(List.of(link), runtimeAppGroupRepository.findByAppDefinition(app));
        assertEquals(Set.of(app, otherApp), Set.copyOf(runtimeAppGroupRepository.findAppDefinitionByGroup(group)));
        // Only app's link goes; otherApp's link to the same group stays.
        runtimeAppGroupRepository.deleteByAppId(app.getId());
        assertEquals(List.of(otherApp), runtimeAppGroupRepository.findAppDefinitionByGroup(group));
        assertEquals(List.of(dataModel), runtimeDataModelRepository.findByAppDeploymentId(otherApp.getId()));
        // Deleting by app's id removes the data model found under otherApp's deployment id, so
        // this delete matches the definition id.
        runtimeDataModelRepository.deleteInBatchByAppId(app.getId());
        assertTrue(runtimeDataModelRepository.findByAppDeploymentId(otherApp.getId()).isEmpty());

        long tenant = uniqueNumber();
        // A random script type keeps other tests' script files out of these lookups.
        int type = UUID.randomUUID().hashCode();
        var first = save(RuntimeScriptFile.class, "tenantId", tenant, "scriptType", type, "version", 1L);
        var second = save(RuntimeScriptFile.class, "tenantId", tenant, "scriptType", type, "version", 2L);
        var otherType = save(RuntimeScriptFile.class, "tenantId", tenant, "scriptType", type + 1, "version", 1L);
        var tenantless = save(RuntimeScriptFile.class, "scriptType", type, "version", 1L);
        // Both versions of the type in the tenant come back, version 1 first; otherType and the
        // tenantless file are left out.
        assertEquals(List.of(first, second), runtimeScriptFileRepository.findByTenantIdAndScriptType(tenant, type));
        assertEquals(List.of(tenantless), runtimeScriptFileRepository.findByTenantIdIsNullAndScriptType(type));
        assertEquals(1L, runtimeScriptFileRepository.countByTenantIdAndScriptTypeAndVersion(tenant, type, 2L));
        // The delete takes both files of this type in the tenant but not otherType or the
        // tenantless file, which needs its own delete below.
        runtimeScriptFileRepository.deleteInBatchByScriptTypeAndTenantId(type, tenant);
        assertEquals(List.of(otherType), runtimeScriptFileRepository.findByTenantId(tenant));
        assertEquals(List.of(tenantless), runtimeScriptFileRepository.findByTenantIdIsNullAndScriptType(type));
        runtimeScriptFileRepository.deleteInBatchByScriptTypeAndTenantIdIsNull(type);
        assertTrue(runtimeScriptFileRepository.findByTenantIdIsNullAndScriptType(type).isEmpty());
    }

    @Test
    void userFiltersAreOrderedCountedAndTheirRecentMarkResetPerApp() {
        long user = uniqueNumber();
        // Index order puts first before second. The third filter has no app, so the per-app
        // lookups skip it.
        var second = save(UserFilter.class, "userId", user, "type", "task", "appId", 1L, "index", 2, "recent", true);
        var first = save(UserFilter.class, "userId", user, "type", "task", "appId", 1L, "index", 1, "recent", false);
        save(UserFilter.class, "userId", user, "type", "task", "index", 1, "recent", true);

        assertEquals(List.of(first, second), userFilterRepository.findByUserIdAndTypeAndAppIdOrderByIndexAsc(user, "task", 1L));
        // Ordering by recent descending puts second, which is marked recent, before first.
        assertEquals(List.of(second, first), userFilterRepository.findByUserIdAndTypeAndAppIdOrderByRecentDesc(user, "task", 1L));
        assertEquals(2L, userFilterRepository.countByUserIdAndTypeAndAppId(user, "task", 1L));
        // Two rows carry the recent mark: second in app 1 and the filter with no app. The reset
        // without an app reports one row, and the per-app reset then reports one row in app 1.
        assertEquals(1, userFilterRepository.resetRecent(user, "task"));
        assertEquals(1, userFilterRepository.resetRecent(user, "task", 1L));
    }
}
