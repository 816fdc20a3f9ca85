--liquibase formatted sql

--changeset pririren:1-catalogs
create table c_country (
    id varchar(36) not null primary key,
    code varchar(255),
    name varchar(255),
    description varchar(255),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table c_don_vi (
    id varchar(36) not null primary key,
    uuid_key varchar(255),
    code varchar(255),
    name varchar(255),
    type int,
    description varchar(255),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table c_ethnics (
    id varchar(36) not null primary key,
    uuid_key varchar(255),
    code varchar(255),
    name varchar(255),
    description varchar(255),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table c_simple_category_attribute (
    id varchar(36) not null primary key,
    code varchar(255),
    name varchar(255),
    description varchar(255),
    type int,
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table c_simple_category (
    id varchar(36) not null primary key,
    parent_id varchar(36),
    path varchar(360),
    uuid_key varchar(255),
    code varchar(255),
    name varchar(255),
    description varchar(255),
    type int,
    is_system boolean not null default false,
    sort_order int,
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table c_simple_category_attribute_value (
    id varchar(36) not null primary key,
    category_id varchar(36),
    attribute_id varchar(36),
    value varchar(360),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100),
    constraint fk_c_sc_attribute_value_category foreign key (category_id) references c_simple_category (id),
    constraint fk_c_sc_attribute_value_attribute foreign key (attribute_id) references c_simple_category_attribute (id)
);

create table attribute (
    id varchar(36) not null primary key,
    code varchar(255),
    name varchar(255),
    entity_type int,
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table attribute_value (
    id varchar(36) not null primary key,
    entity_id varchar(36),
    entity_type int,
    attribute_id varchar(36),
    value varchar(255),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100),
    constraint fk_attribute_value_attribute foreign key (attribute_id) references attribute (id)
);

--changeset pririren:2-organizations
create table nvc_organization (
    id varchar(36) not null primary key,
    code varchar(255) not null,
    name varchar(255),
    website varchar(255),
    address varchar(255),
    type int,
    level tinyint,
    fax varchar(255),
    phone varchar(255),
    email varchar(255),
    parent_id varchar(36),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100),
    constraint fk_nvc_organization_parent foreign key (parent_id) references nvc_organization (id)
);

create table oct_administrative_unit (
    id varchar(36) not null primary key,
    name varchar(255),
    code varchar(255) not null,
    level tinyint,
    line_path varchar(255),
    parent_id varchar(36),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100),
    constraint fk_oct_administrative_unit_parent foreign key (parent_id) references oct_administrative_unit (id)
);

create table nvc_department (
    id varchar(36) not null primary key,
    name varchar(255),
    code varchar(255),
    short_name varchar(255),
    line_path varchar(255),
    parent_id varchar(36),
    org_id varchar(36),
    type smallint,
    level smallint,
    display_order varchar(255),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table nvc_person (
    id int not null auto_increment primary key
);

--changeset pririren:3-security
create table nvc_authority (
    id int not null auto_increment primary key,
    code varchar(255) not null unique,
    name varchar(255),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table nvc_role (
    id int not null auto_increment primary key,
    name varchar(255) not null,
    description varchar(255),
    org_id varchar(36),
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table nvc_role_authority (
    role_id int not null,
    authority_id int not null,
    primary key (role_id, authority_id),
    constraint fk_nvc_role_authority_role foreign key (role_id) references nvc_role (id),
    constraint fk_nvc_role_authority_authority foreign key (authority_id) references nvc_authority (id)
);

create table nvc_user (
    id bigint not null auto_increment primary key,
    username varchar(255) not null unique,
    password varchar(255),
    email varchar(255),
    phone varchar(255),
    gender tinyint,
    active boolean,
    account_non_locked boolean,
    account_non_expired boolean,
    credentials_non_expired boolean,
    just_created boolean,
    last_login_failures bigint,
    last_login_time datetime(6),
    total_login_failures bigint,
    org_id bigint,
    create_date datetime(6),
    created_by varchar(100),
    modify_date datetime(6),
    modified_by varchar(100)
);

create table nvc_user_role (
    id int not null auto_increment primary key,
    user_id bigint not null,
    role_id int not null,
    constraint fk_nvc_user_role_user foreign key (user_id) references nvc_user (id),
    constraint fk_nvc_user_role_role foreign key (role_id) references nvc_role (id)
);

create table nvc_user_authority (
    id int not null auto_increment primary key,
    user_id bigint not null,
    authority_id int not null,
    constraint fk_nvc_user_authority_user foreign key (user_id) references nvc_user (id),
    constraint fk_nvc_user_authority_authority foreign key (authority_id) references nvc_authority (id)
);

create table user_department (
    user_id bigint not null,
    department_id uuid not null,
    primary key (user_id, department_id),
    constraint fk_user_department_user foreign key (user_id) references nvc_user (id)
);

create table acl_object_identity (
    id uuid not null primary key,
    object_id_identity varchar(255) not null,
    parent_object varchar(36),
    entries_inheriting varchar(255) not null
);

create table acl_entry (
    id uuid not null primary key,
    ace_order int not null,
    mask int not null,
    granting boolean not null,
    audit_success varchar(255),
    audit_failure varchar(255)
);

create table nvc_activity_log (
    id varchar(36) not null primary key,
    module varchar(255),
    content text not null,
    type tinyint,
    entity_object_type varchar(255),
    created_by varchar(100) not null,
    create_date datetime(6) not null
);

--changeset pririren:4-seed
insert into nvc_authority (code, name, create_date, created_by) values
    ('ROOT_ADMIN', 'Root administrator', now(), 'system'),
    ('DEPARTMENT.VIEW', 'View departments', now(), 'system'),
    ('DEPARTMENT.CREATE', 'Create departments', now(), 'system'),
    ('DEPARTMENT.UPDATE', 'Update departments', now(), 'system'),
    ('DEPARTMENT.DELETE', 'Delete departments', now(), 'system'),
    ('SIMPLE_CATEGORY.VIEW', 'View simple categories', now(), 'system'),
    ('SIMPLE_CATEGORY.CREATE', 'Create simple categories', now(), 'system'),
    ('SIMPLE_CATEGORY.UPDATE', 'Update simple categories', now(), 'system'),
    ('SIMPLE_CATEGORY.DELETE', 'Delete simple categories', now(), 'system'),
    ('SIMPLE_CATEGORY_ATTRIBUTE.VIEW', 'View simple category attributes', now(), 'system'),
    ('SIMPLE_CATEGORY_ATTRIBUTE.CREATE', 'Create simple category attributes', now(), 'system'),
    ('SIMPLE_CATEGORY_ATTRIBUTE.UPDATE', 'Update simple category attributes', now(), 'system'),
    ('SIMPLE_CATEGORY_ATTRIBUTE.DELETE', 'Delete simple category attributes', now(), 'system'),
    ('SIMPLE_CATEGORY_ATTRIBUTE_VALUE.VIEW', 'View simple category attribute values', now(), 'system'),
    ('SIMPLE_CATEGORY_ATTRIBUTE_VALUE.CREATE', 'Create simple category attribute values', now(), 'system'),
    ('SIMPLE_CATEGORY_ATTRIBUTE_VALUE.UPDATE', 'Update simple category attribute values', now(), 'system'),
    ('SIMPLE_CATEGORY_ATTRIBUTE_VALUE.DELETE', 'Delete simple category attribute values', now(), 'system');

-- first password: admin123 (BCrypt)
insert into nvc_user (username, password, active, account_non_locked, account_non_expired, credentials_non_expired,
                      just_created, create_date, created_by)
values ('admin', '$2a$10$iKFIq/xYEGcsSnJhYCbV7OugoUo1UZMUSdFyR8XYIZtgXvqSUkN.u', true, true, true, true, true, now(), 'system');

insert into nvc_user_authority (user_id, authority_id)
select u.id, a.id from nvc_user u, nvc_authority a where u.username = 'admin' and a.code = 'ROOT_ADMIN';
