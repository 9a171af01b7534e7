package com.dralevel.auth.model.entities;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;

/**
 * Key of a user's permissions in a remote deployment: the user and the deployment.
 */
@Data
@Embeddable
public class RemotePermissionId implements Serializable {

    @Serial
    private static final long serialVersionUID = 4323407770513520398L;

    @Column(name = "deployment_id", nullable = false)
    private String deploymentId;

    @Column(name = "user_id", nullable = false)
    private Long userId;
}
