/*
 * Implemented by form views that show, check and write back User fields.
 */
package com.jalsaza.payyourselfie.views;

import com.jalsaza.payyourselfie.model.User;

public interface UserView {
    void bindUser(User user);

    boolean isValid();

    void updateUser(User user);
}
