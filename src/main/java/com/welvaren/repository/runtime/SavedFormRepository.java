/*
 * Saved forms per task, ordered newest first by savedDateTime so the first element is the latest
 * save.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.SavedForm;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SavedFormRepository extends JpaRepository<SavedForm, Long> {

   List<SavedForm> findByTaskIdOrderBySavedDateTimeDesc(String taskId);
   
   /**
    * Narrows to one form; countByTaskIdAndFormId counts the same rows without loading them.
    */
   List<SavedForm> findByTaskIdAndFormIdOrderBySavedDateTimeDesc(String taskId, Long formId);
   
   long countByTaskIdAndFormId(String taskId, Long formId);
}
