/*
 * Maps REPORT_DEFINITION rows that tie a named report to a user, an app and a generator through
 * plain id columns, none of them mapped as relations. The type column is free text. The class
 * itself gives no value special meaning, so any rule about a type is applied by whatever reads the
 * rows.
 */
package com.welvaren.domain.reporting;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A user's report definition; type 'report' marks one shown in every app.
 */
@Entity
@Table(name = "REPORT_DEFINITION")
public class ReportDefinition {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "reportDefinitionIdGenerator")
    @GenericGenerator(name = "reportDefinitionIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    /**
     * These ids are plain numbers, so loading a definition loads none of the user, app or
     * generator they refer to.
     */
    @Column(name = "user_id")
    private Long userId;

    @Column(name = "app_id")
    private Long appId;

    /**
     * The setter accepts any string, including null, without checking it against known types.
     */
    @Column(name = "type")
    private String type;

    /**
     * Every field is a nullable wrapper type, so an unset id holds null rather than zero.
     */
    @Column(name = "report_generator_id")
    private Long reportGeneratorId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getReportGeneratorId() {
        return reportGeneratorId;
    }

    public void setReportGeneratorId(Long reportGeneratorId) {
        this.reportGeneratorId = reportGeneratorId;
    }
}
