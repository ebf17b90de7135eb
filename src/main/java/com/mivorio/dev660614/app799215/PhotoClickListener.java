/*
 * Gets the position of the photo the user chose.
 */
package com.mivorio.dev660614.app799215;

interface PhotoClickListener {
    void onPhotoSelected(int index);
}
