-- Schema of the authentication service (002_auth), PostgreSQL

-- Ids: users of the access-control system keep their id there (< 2^31); users created in the service get
-- ids above that range, so the two never meet
CREATE SEQUENCE users_sequence START WITH 2147483648 INCREMENT BY 1;
CREATE SEQUENCE roles_sequence START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE access_tokens_sequence START WITH 1 INCREMENT BY 1;

CREATE TABLE users
(
    id              BIGINT       NOT NULL,
    username        VARCHAR(255) NOT NULL,
    name            VARCHAR(255),
    email           VARCHAR(255),
    password        VARCHAR(1024),
    additional_info JSONB,
    is_external     BOOLEAN      NOT NULL DEFAULT FALSE,
    CONSTRAINT pk_users PRIMARY KEY (id),
    CONSTRAINT uk_users_username UNIQUE (username)
);

CREATE INDEX ix_users_email ON users (email);

CREATE TABLE roles
(
    id           BIGINT       NOT NULL,
    name         VARCHAR(255) NOT NULL,
    description  VARCHAR(1024),
    priority     INTEGER,
    permissions  JSONB,
    localization JSONB,
    CONSTRAINT pk_roles PRIMARY KEY (id),
    CONSTRAINT uk_roles_name UNIQUE (name)
);

CREATE TABLE users_roles
(
    user_id BIGINT NOT NULL,
    role_id BIGINT NOT NULL,
    CONSTRAINT pk_users_roles PRIMARY KEY (user_id, role_id),
    CONSTRAINT fk_users_roles_user FOREIGN KEY (user_id) REFERENCES users (id),
    CONSTRAINT fk_users_roles_role FOREIGN KEY (role_id) REFERENCES roles (id)
);

CREATE INDEX ix_users_roles_role ON users_roles (role_id);

CREATE TABLE access_tokens
(
    id              BIGINT       NOT NULL,
    token_id        BIGINT       NOT NULL,
    token           VARCHAR(4096) NOT NULL,
    type            VARCHAR(16)  NOT NULL,
    state           VARCHAR(8)   NOT NULL,
    owner           VARCHAR(255) NOT NULL,
    issuing_date    TIMESTAMP(3) NOT NULL,
    expiration_date TIMESTAMP(3) NOT NULL,
    revoked_date    TIMESTAMP(3),
    CONSTRAINT pk_access_tokens PRIMARY KEY (id),
    CONSTRAINT uk_access_tokens_token_id UNIQUE (token_id)
);

CREATE INDEX ix_access_tokens_owner ON access_tokens (owner);
CREATE INDEX ix_access_tokens_state_expiration ON access_tokens (state, expiration_date);

CREATE TABLE remote_permissions
(
    user_id       BIGINT       NOT NULL,
    deployment_id VARCHAR(255) NOT NULL,
    permissions   JSONB,
    CONSTRAINT pk_remote_permissions PRIMARY KEY (user_id, deployment_id)
);

CREATE TABLE permissions_templates
(
    id                   BIGINT NOT NULL,
    permissions_template JSONB  NOT NULL,
    CONSTRAINT pk_permissions_templates PRIMARY KEY (id)
);

-- Permission tree: every node is an authority "<path>:r" / "<path>:w" (e.g. root.system.users:r); the template lists
-- every node with nothing granted, the administrator role is granted all of them
INSERT INTO permissions_templates (id, permissions_template)
VALUES (1, '{"name":"root","read":false,"write":false,"children":[{"name":"system","read":false,"write":false,"children":[{"name":"users","read":false,"write":false,"children":[]},{"name":"roles","read":false,"write":false,"children":[]},{"name":"employees","read":false,"write":false,"children":[]}]},{"name":"vm","read":false,"write":false,"children":[{"name":"cards","read":false,"write":false,"children":[]}]}]}');

-- The administrator role (id -1): cannot be changed or deleted, and its last user cannot lose it
INSERT INTO roles (id, name, description, priority, permissions, localization)
VALUES (-1, 'Administrator', 'Full access to the system', 0,
        '{"name":"root","read":true,"write":true,"children":[{"name":"system","read":true,"write":true,"children":[{"name":"users","read":true,"write":true,"children":[]},{"name":"roles","read":true,"write":true,"children":[]},{"name":"employees","read":true,"write":true,"children":[]}]},{"name":"vm","read":true,"write":true,"children":[{"name":"cards","read":true,"write":true,"children":[]}]}]}',
        '{"en":{"name":"Administrator","description":"Full access to the system"},"ru":{"name":"Администратор","description":"Полный доступ к системе"}}');
