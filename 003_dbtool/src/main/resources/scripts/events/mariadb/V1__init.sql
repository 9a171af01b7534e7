-- Schema of the events service (004_events), MariaDB

-- ids of parsed_events and saturated_events (Hibernate's default generator of @GeneratedValue)
CREATE SEQUENCE hibernate_sequence START WITH 1 INCREMENT BY 1;

-- events that could not be saturated yet (re-saturation moves them to saturated_events)
CREATE TABLE parsed_events
(
    id              BIGINT      NOT NULL,
    log_id          BIGINT,
    parsed_data     JSON,
    event_type      VARCHAR(64),
    event_timestamp DATETIME(6),
    received_time   DATETIME(6),
    CONSTRAINT pk_parsed_events PRIMARY KEY (id)
);

CREATE INDEX ix_parsed_events_log_id ON parsed_events (log_id);

CREATE TABLE saturated_events
(
    id              BIGINT      NOT NULL,
    log_id          BIGINT,
    parsed_data     JSON,
    additional_info JSON,
    event_type      VARCHAR(64),
    event_timestamp DATETIME(6),
    received_time   DATETIME(6),
    CONSTRAINT pk_saturated_events PRIMARY KEY (id)
);

CREATE INDEX ix_saturated_events_log_id ON saturated_events (log_id);
CREATE INDEX ix_saturated_events_timestamp ON saturated_events (event_timestamp);
CREATE INDEX ix_saturated_events_type_timestamp ON saturated_events (event_type, event_timestamp);

-- retention: events of the types associated with a priority are kept store_time days
CREATE TABLE priorities
(
    level      BIGINT NOT NULL,
    store_time INT,
    CONSTRAINT pk_priorities PRIMARY KEY (level)
);

CREATE TABLE priority_type_association
(
    priority   BIGINT      NOT NULL,
    event_type VARCHAR(64),
    CONSTRAINT fk_priority_type_association_priority FOREIGN KEY (priority) REFERENCES priorities (level)
);

CREATE INDEX ix_priority_type_association_priority ON priority_type_association (priority);
