package com.valvavan.dxresident.mine.comment.model;

import com.valvavan.dxresident.home.myserver.model.SuiFangTagEntity;

/**
 * One tag shown under a comment of mine; built on the client from the comment's text.
 */
public class MyCommentTagEntity extends SuiFangTagEntity {
}
