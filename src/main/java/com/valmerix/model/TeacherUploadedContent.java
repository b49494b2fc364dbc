package com.valmerix.model;

import java.util.ArrayList;

/** Gson model of the server's answer (getuploadedcontent): the contents a teacher uploaded. */
public class TeacherUploadedContent extends ArrayList<UploadedTeachcontent> {

}
