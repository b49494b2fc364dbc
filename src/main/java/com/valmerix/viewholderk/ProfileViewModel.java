/*
 * Holds ten MutableLiveData fields, each keeping the latest whole Retrofit Response of one server
 * answer about users, courses, feedback, feeds or uploaded content, plus the given MainRepository.
 * The class has no methods and the fields are public, so other code sets and observes them
 * directly. Each field reads null until it is first set.
 */
package com.valmerix.viewholderk;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valmerix.datamodels.BlockUserData;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.FeedResponse;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.model.CommonCountNew;
import com.valmerix.model.CourseCreatedTeacher;
import com.valmerix.model.OtherUserInfoNew;
import com.valmerix.model.OtherUsersTopResults;
import com.valmerix.model.TeacherUploadedContent;
import com.valmerix.remote.repository.MainRepository;

import java.util.List;

import retrofit2.Response;

public final class ProfileViewModel extends ViewModel {

    /**
     * Only stored; nothing in this class calls it.
     */
    public final MainRepository mainRepository;

    /**
     * Each holder wraps the full Response, so an observer must check isSuccessful and a null body
     * before using the data.
     */
    public final MutableLiveData<Response<OtherUserInfoNew>> otherUserInfo = new MutableLiveData<>();
    public final MutableLiveData<Response<CourseCreatedTeacher>> courseCreatedTeacher = new MutableLiveData<>();

    public final MutableLiveData<Response<FeedbackResponse>> feedbackResponse = new MutableLiveData<>();
    public final MutableLiveData<Response<BlockUserData>> blockUserData = new MutableLiveData<>();
    public final MutableLiveData<Response<OtherUsersTopResults>> otherUsersTopResults = new MutableLiveData<>();
    public final MutableLiveData<Response<CommonCountNew>> commonCountNew = new MutableLiveData<>();

    public final MutableLiveData<Response<String>> stringResponse = new MutableLiveData<>();
    public final MutableLiveData<Response<FeedResponse>> feedResponse = new MutableLiveData<>();
    public final MutableLiveData<Response<List<Course>>> courseList = new MutableLiveData<>();
    public final MutableLiveData<Response<TeacherUploadedContent>> teacherUploadedContent = new MutableLiveData<>();

    public ProfileViewModel(MainRepository mainRepository) {
        this.mainRepository = mainRepository;
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
