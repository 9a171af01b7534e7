package com.dralevel.common.security.authentication;

import com.dralevel.common.entities.Permission;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * One node of a {@link Permission} tree with its full path of names from the root, e.g. {@code root.system.users}.
 */
@Getter
@EqualsAndHashCode
@ToString
public class FlatPermission {

    private static final String PATH_SEPARATOR = ".";

    private static final String READ = ":r";

    private static final String WRITE = ":w";

    private final String path;

    private final boolean read;

    private final boolean write;

    public FlatPermission(String path, boolean read, boolean write) {
        this.path = path;
        this.read = read;
        this.write = write;
    }

    /**
     * @param permission - root of a permission tree
     * @return every node of the tree, parents before their children
     */
    public static List<FlatPermission> from(Permission permission) {
        List<FlatPermission> result = new ArrayList<>();
        collect(permission, null, result);
        return result;
    }

    /**
     * @return the authorities the node grants: {@code <path>:r} for reading, {@code <path>:w} for writing
     */
    public List<String> stringRepresentation() {
        // A node with neither flag is still listed by from() but grants nothing here.
        List<String> result = new ArrayList<>(2);
        if (read) {
            result.add(path + READ);
        }
        if (write) {
            result.add(path + WRITE);
        }
        return result;
    }

    /**
     * Depth-first, each parent before its children; a null node adds nothing, so from(null) gives
     * an empty list. Example: root, child system, grandchild users gives root, root.system,
     * root.system.users.
     */
    private static void collect(Permission permission, String parentPath, List<FlatPermission> result) {
        if (permission == null) {
            return;
        }
        // A null parent path marks the root, so a root with a null name makes its children's paths
        // start at their own names.
        String path = parentPath == null ? permission.getName() : parentPath + PATH_SEPARATOR + permission.getName();
        result.add(new FlatPermission(path, permission.isRead(), permission.isWrite()));
        if (permission.getChildren() != null) {
            permission.getChildren().forEach(child -> collect(child, path, result));
        }
    }
}
