/*
 * Facebook read permissions requested by LoginInfo.loginWithFacebook, added in the constructor.
 */
package com.torlerio.torlerio.Auth;

import java.util.ArrayList;

class PermissionList extends ArrayList<String> {

PermissionList() {
   add("user_friends");
   add("public_profile");
 }
}
