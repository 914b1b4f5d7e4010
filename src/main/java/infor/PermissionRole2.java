/*
 * Gson-mapped role with an id, a name, a parent and two permission sets: its own and those it
 * inherits. The inherits flag decides which sets a check reads, and the two mutators switch a role
 * between inheriting and explicit mode, marking it dirty. Equality and hashing use the id alone.
 */
package infor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class PermissionRole2 {

  @SerializedName("name")
  private String roleName;

  @Expose
  @SerializedName("id")
  private String roleId;

  @SerializedName("description")
  private String roleDescription;

  @SerializedName("parent")
  private String parentRole;

  @Expose
  @SerializedName("inherits")
  private boolean inherits;

  @SerializedName("protected")
  private boolean isProtected;

  @Expose
  @SerializedName("permissions")
  private Set<String> permissions;

  @SerializedName("inheritedPermissions")
  private Set<String> inheritedPermissions;

  public boolean dirty;


  public String getRoleName() {
    return this.roleName;
  }

  
  public String getParentRole() {
    return this.parentRole;
  }

  
  /**
   * The own set must be non-null, and so must the inherited set while inheriting, because no code
   * here creates them.
   */
  public boolean hasPermission(PermissionItem permission) {
    if (this.inherits) {
      return this.permissions.contains(permission.getId())
              || this.inheritedPermissions.contains(permission.getId());
    }
    return this.permissions.contains(permission.getId());
  }

  
  public boolean isInheriting() {
    return this.inherits;
  }

  
  /**
   * Empties the own permissions and returns true only when leaving explicit mode. An already
   * inheriting role is left as it is and returns false.
   */
  public boolean convertToInheriting() {
    this.dirty = true;
    if (!this.inherits) {
      this.permissions.clear();
      this.inherits = true;
      return true;
    }
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || PermissionRole2.class != o.getClass()) return false;

    PermissionRole2 that = (PermissionRole2) o;

    return roleId != null ? roleId.equals(that.roleId) : that.roleId == null;
  }

  
  /**
   * Leaving inherit mode first copies the inherited set into the own set, so toggling one
   * permission keeps the rest. E.g. inherited {a, b}: setPermission(c, true) leaves own {a, b, c}
   * and inherits false.
   */
  public void setPermission(PermissionItem permission, boolean enabled) {
    this.dirty = true;
    if (this.inherits) {
      this.permissions.clear();
      this.permissions.addAll(this.inheritedPermissions);
      this.inherits = false;
    }
    if (enabled) {
      this.permissions.add(permission.getId());
    } else {
      this.permissions.remove(permission.getId());
    }
  }

  @Override
  public int hashCode() {
    return roleId != null ? roleId.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "PermissionRole{"
            + "id='"
            + roleId
            + '\''
            + ", name='"
            + roleName
            + '\''
            + ", description='"
            + roleDescription
            + '\''
            + ", parent='"
            + parentRole
            + '\''
            + ", inherits="
            + inherits
            + ", mProtected="
            + isProtected
            + ", permissions="
            + permissions
            + ", inheritedPermissions="
            + inheritedPermissions
            + '}';
  }
}
