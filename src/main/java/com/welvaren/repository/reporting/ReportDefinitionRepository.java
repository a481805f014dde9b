/*
 * Queries ReportDefinition rows belonging to one user, either as column arrays or as a whole
 * entity.
 */
package com.welvaren.repository.reporting;

import com.welvaren.domain.reporting.ReportDefinition;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ReportDefinitionRepository extends JpaRepository<ReportDefinition, Long> {

    /**
     * Each array is [id, name].
     */
    @Query("select r.id, r.name from ReportDefinition r where r.userId = :userId order by r.name asc")
    List<Object[]> findReportDefinitions(@Param("userId") Long userId);

    /**
     * Each array is [id, name, reportGeneratorId]. It includes the user's rows for the app plus
     * every row of type 'report', whatever its app.
     */
    @Query("select r.id, r.name, r.reportGeneratorId from ReportDefinition r where r.userId = :userId and (r.appId = :appId or r.type = 'report') order by r.name asc")
    List<Object[]> findUserAppReportDefinitions(@Param("userId") Long userId, @Param("appId") Long appId);

    /**
     * Returns null when no row matches both the id and the user.
     */
    ReportDefinition findReportDefinitionByIdAndUserId(Long reportId, Long userId);

}
