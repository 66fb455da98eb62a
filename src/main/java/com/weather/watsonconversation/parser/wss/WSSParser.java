/*
 * Sends the user's typed message to the conversation server and feeds the replies back into the
 * conversation model. run checks and cleans the text, and populateRequestObject builds the request
 * around the model's shared context, adding a default application and session when they are
 * missing. A Retrofit client with a header-adding interceptor and a Gson converter posts the
 * request through GenericGateway. Each returned item replaces the model's context. Its card
 * content becomes link messages with a launch command or text passed through parseMessage. Every
 * failure is reported through handleIncomingErrorMessage rather than thrown.
 */
package com.weather.watsonconversation.parser.wss;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.weather.watsonconversation.engine.FeatureManager;
import com.weather.watsonconversation.launcher.CustomizeLaunchableAction;
import com.weather.watsonconversation.model.AuthorWatson;
import com.weather.watsonconversation.model.Command;
import com.weather.watsonconversation.model.ConversationModel;
import com.weather.watsonconversation.model.Message;
import com.weather.watsonconversation.model.objects.Application;
import com.weather.watsonconversation.model.objects.ApplicationAttributes;
import com.weather.watsonconversation.model.objects.Card;
import com.weather.watsonconversation.model.objects.Content;
import com.weather.watsonconversation.model.objects.ContentDeserializer;
import com.weather.watsonconversation.model.objects.Context;
import com.weather.watsonconversation.model.objects.RequestObject;
import com.weather.watsonconversation.model.objects.ServerResponse;
import com.weather.watsonconversation.model.objects.Session;
import com.weather.watsonconversation.model.objects.SessionAttributes;
import com.weather.watsonconversation.parser.MessageError;
import com.weather.watsonconversation.parser.MessageParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements Runnable so the whole exchange can run on another thread; each instance is bound to
 * one message and one model given at construction.
 */
public class WSSParser extends MessageParser implements Runnable {
    private final Message userMessage;
    private final ConversationModel model;
    public WSSParser(Message message, ConversationModel model){
        super();
        this.userMessage = message;
        this.model = model;
    }
    @Override
    public void run() {
        // A null message or empty text returns quietly, without a server call or an error report.
        if(null==userMessage || StringUtils.isEmpty(userMessage.getText())){
            //don't process, all fields cannot be empty
            return;
        }

        //Remove end-of-line and tab characters that would cause JSON parsing issues
        final String inputText = StringUtils.replacePattern(userMessage.getText().trim(), "(\t|\n|\r)", "");

        RequestObject requestObject = new RequestObject();
        // Mutates the model's own context in place, so any defaults added here stay in the model
        // for later requests.
        populateRequestObject(requestObject, inputText, model.getContext());

        try {
            final Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL that does not end in "/" with IllegalArgumentException,
            // which the outer catch reports as an illegal-argument error.
            builder.baseUrl(FeatureManager.getInstance().getServerUrl())
                    .addConverterFactory(GsonConverterFactory.create(getMyGson()))
                    .build();

            // The interceptor adds the X-APP-ID header to every request this client sends.
            final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor(){
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    final Request original = chain.request();

                    final Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("X-APP-ID", "YOUR_APP_ID");

                    // The rebuilt request goes through the instrumentation helper instead of
                    // requestBuilder.build().
                    final Request request = OkHttp3Instrumentation.build(requestBuilder);
                    return chain.proceed(request);
                }
            }).build();

            // The client must be set before the final build so that the header interceptor applies
            // to the gateway calls.
            builder.client(httpClient);
            final Retrofit retrofit = builder.build();

            GenericGateway service = retrofit.create(GenericGateway.class);
            Call<List<ServerResponse>> call = service.sendRequest(requestObject);
            try {
                // execute() blocks until the server answers; network failures surface as
                // IOException and are reported by the inner catch.
                retrofit2.Response<List<ServerResponse>> response = call.execute();
                if(!response.isSuccessful()){
                    // A non-2xx status is reported as its code in text, for example HTTP 503
                    // becomes "503".
                    model.handleIncomingErrorMessage(MessageError.SERVER_RESPONSE_ERROR.setServerResponseError(String.valueOf(response.code())));
                    return;
                }
                List<ServerResponse> list = response.body();

                // A null body ends the run silently with no message and no error.
                if(null==list){
                    return;
                }

                for(ServerResponse item : list){
                    com.weather.watsonconversation.model.objects.Response responseObject = item.getResponse();
                    String error = responseObject.getError();
                    // The first item whose error field is not "200" stops processing. Messages
                    // already delivered from earlier items remain in the model.
                    if(!error.equals("200")){
                        model.handleIncomingErrorMessage(MessageError.SERVER_RESPONSE_ERROR.setServerResponseError(error));
                        return;
                    }

                    Context responseContext = responseObject.getContext();
                    // The context is replaced for each item, so the last item's context is the one
                    // the next request sends.
                    model.setContext(responseContext);
                    Card card = responseObject.getCard();

                    String type = card.getType();
                    //An "iDontKnowResponse" answer is reported as an error
                    if(type.equals("iDontKnowResponse")){
                        // Jumps to the outer catch, which reports
                        // SERVER_RESPONSE_ILLEGAL_ARG_ERROR; later items are not processed.
                        throw new IllegalArgumentException(type);
                    }
                    Content[] contentArr = card.getContent();

                    for(Content c : contentArr){
                        String watsonResponseText = c.getText();
                        String watsonResponseType = c.getResponseType();

                        // Link content becomes one Watson-authored message that carries its text
                        // plus a single command built from the url and headline.
                        if("link".equals(watsonResponseType)){
                            String url = c.getUrl();
                            String name = c.getHeadline();
                            Message m = new Message(new AuthorWatson());
                            m.setText(watsonResponseText);

                            List<Command> commands = new ArrayList<>();
                            commands.add(new Command(new CustomizeLaunchableAction(url, url, name)));
                            m.setCommands(commands);
                            model.handleIncomingMessage(m);
                        } else {

                            // Content of any other type with empty text is skipped. parseMessage
                            // can turn one text into several messages, and each is delivered in
                            // order.
                            if (!StringUtils.isEmpty(watsonResponseText)) {
                                List<Message> watsonMessages = parseMessage(watsonResponseText);
                                for (Message m : watsonMessages) {
                                    model.handleIncomingMessage(m);
                                }
                            }
                        }
                    }
                } // end for
            } catch (IOException ioe){
                model.handleIncomingErrorMessage(MessageError.SERVER_RESPONSE_IO_ERROR.setException(ioe));
            }
        } catch (IllegalArgumentException iae){
            model.handleIncomingErrorMessage(MessageError.SERVER_RESPONSE_ILLEGAL_ARG_ERROR.setException(iae));
        }
    }

    /**
     * Registers ContentDeserializer for Content[] so that card content arrays in the response are
     * decoded by it instead of by default Gson mapping.
     */
    private Gson getMyGson(){
        return new GsonBuilder()
                .registerTypeAdapter(Content[].class, new ContentDeserializer())
                .create();
    }

    /**
     * Expects context, its user, the user attributes and the units to be non-null, because the
     * units are read through that whole chain.
     */
    private void populateRequestObject(RequestObject requestObject, String inputText, Context context){
        //Set JWT Token for testing
        requestObject.setJwtToken("0123456789");
        String senderId = "android-default-userId";
        requestObject.setSenderId(senderId);
        requestObject.setUnits(context.getUser().getUserAttributes().getUnits().getUnits());
        requestObject.setMessage(inputText);
        requestObject.setShowUser(true);

        //Start with the existing context
        if(null==context.getApplication()) {
            // The application is created only when the context has none, so later runs reuse the
            // one stored here.
            Application application = new Application();
            application.setId("YOUR_APP_ID");
            ApplicationAttributes applicationAttributes = new ApplicationAttributes();
            applicationAttributes.setSomething("");
            application.setApplicationAttributes(applicationAttributes);

            context.setApplication(application);
        }

        if(null==context.getSession()){
            Session session = new Session();
            // A missing session is filled with one marked not new and holding empty attributes.
            session.setNew(false);
            SessionAttributes sessionAttributes = new SessionAttributes();
            session.setSessionAttributes(sessionAttributes);
            context.setSession(session);
        }

        // The same context object, now with any defaults, is attached to the request.
        requestObject.setContext(context);
    }
}
